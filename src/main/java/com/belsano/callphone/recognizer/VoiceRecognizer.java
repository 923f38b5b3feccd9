/*
 * Wraps the platform SpeechRecognizer so the caller can run one recognition at a time and receive
 * the best transcript on a Handler. loadEngine must come first: it creates the recognizer once and
 * hooks the inner Listener, and start, stop and release do nothing while no recognizer exists.
 * start builds a free-form recognition intent from the params map. The service later calls
 * Listener.onResults, which passes the bundle to deliver, and deliver posts the top candidate as a
 * Message. release destroys the recognizer so a later loadEngine can make a new one.
 */
package com.belsano.callphone.recognizer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;

import com.belsano.callphone.config.RecognitionConfig;
import com.belsano.callphone.config.engine.EngineParams;

import java.util.ArrayList;
import java.util.Map;

/**
 * Speech to text on the device's recognition service. loadEngine makes the recognizer (nothing
 * happens on a device without one); start listens with the given parameters, stop ends listening
 * and lets the final result arrive; each recognised text goes to the config's handler.
 */
public class VoiceRecognizer {

    private static final String TAG = "VoiceRecognizer";

    private final Context context;
    private final RecognitionConfig config;
    private SpeechRecognizer speechRecognizer;

    public VoiceRecognizer(Context context, RecognitionConfig config) {
        this.context = context;
        this.config = config;
    }

    /**
     * params is not read here; a second call while a recognizer exists is ignored, so only one
     * listener is ever attached.
     */
    public void loadEngine(Map<String, Object> params) {
        if (speechRecognizer != null) {
            return;
        }
        // Without a service the field stays null, which turns start, stop and release into no-ops.
        if (!SpeechRecognizer.isRecognitionAvailable(context)) {
            Log.w(TAG, "no speech recognition service on this device");
            return;
        }
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context);
        speechRecognizer.setRecognitionListener(new Listener());
    }

    public void start(Map<String, Object> params) {
        if (speechRecognizer == null) {
            return;
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, String.valueOf(params.get(EngineParams.LANGUAGE)));
        // Only a Boolean TRUE turns partial results on; a missing entry or the text "true" leaves
        // them off.
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, Boolean.TRUE.equals(params.get(EngineParams.PARTIAL_RESULTS)));
        Object max = params.get(EngineParams.MAX_RESULTS);
        // Only an Integer is passed on; a Long or a missing entry leaves the service's own default
        // count.
        if (max instanceof Integer) {
            intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, (Integer) max);
        }
        speechRecognizer.startListening(intent);
    }

    public void stop() {
        if (speechRecognizer != null) {
            speechRecognizer.stopListening();
        }
    }

    /**
     * Nulling the field after destroy makes later calls no-ops and lets loadEngine build a fresh
     * recognizer.
     */
    public void release() {
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
            speechRecognizer = null;
        }
    }

    private void deliver(Bundle results) {
        // The service returns candidates ranked best first; only the first is used.
        ArrayList<String> texts = results == null ? null : results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        Handler handler = config.getHandler();
        // Nothing is sent when there are no candidates or the config has no handler.
        if (texts != null && !texts.isEmpty() && handler != null) {
            // The text travels as Message.obj with what 0.
            handler.sendMessage(Message.obtain(handler, 0, texts.get(0)));
        }
    }

    private class Listener implements RecognitionListener {
        @Override
        public void onReadyForSpeech(Bundle params) {
        }

        @Override
        public void onBeginningOfSpeech() {
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
        }

        /**
         * Errors are only logged; the handler gets no message, so the caller hears nothing back.
         */
        @Override
        public void onError(int error) {
            Log.w(TAG, "recognition error " + error);
        }

        @Override
        public void onResults(Bundle results) {
            deliver(results);
        }

        /**
         * Partial results are dropped even when requested, so only final results reach deliver.
         */
        @Override
        public void onPartialResults(Bundle partialResults) {
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    }
}
