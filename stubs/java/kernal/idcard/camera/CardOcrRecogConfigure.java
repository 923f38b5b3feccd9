// Stand-in for the Kernal ID-card OCR SDK (vendor library, served by no registry here): the settings of
// the next recognition (card type, crop mode, which pictures to save and where). The stand-in only keeps
// them; recognition itself stays refused, since the SDK's licence files are absent.
package kernal.idcard.camera;

import android.content.Context;

import java.util.Locale;

public class CardOcrRecogConfigure {

    private static CardOcrRecogConfigure instance;

    public String language;
    public boolean saveCut;
    public int nMainId;
    public int nSubID;
    public int nCropType;
    public boolean saveFullPic;
    /** The caller's save-path helper, kept as given. */
    public Object savePath;

    private CardOcrRecogConfigure() {
    }

    public static synchronized CardOcrRecogConfigure getInstance() {
        if (instance == null) {
            instance = new CardOcrRecogConfigure();
        }
        return instance;
    }

    public CardOcrRecogConfigure initLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        language = locale == null ? Locale.getDefault().getLanguage() : locale.getLanguage();
        return this;
    }

    public CardOcrRecogConfigure setSaveCut(boolean saveCut) {
        this.saveCut = saveCut;
        return this;
    }

    public CardOcrRecogConfigure setnMainId(int nMainId) {
        this.nMainId = nMainId;
        return this;
    }

    public CardOcrRecogConfigure setnSubID(int nSubID) {
        this.nSubID = nSubID;
        return this;
    }

    public CardOcrRecogConfigure setnCropType(int nCropType) {
        this.nCropType = nCropType;
        return this;
    }

    public CardOcrRecogConfigure setSaveFullPic(boolean saveFullPic) {
        this.saveFullPic = saveFullPic;
        return this;
    }

    public CardOcrRecogConfigure setSavePath(Object savePath) {
        this.savePath = savePath;
        return this;
    }
}
