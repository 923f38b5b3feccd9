// Stand-in for the Kernal plate OCR SDK (vendor library, served by no registry here): its scan screen.
// The SDK only recognises plates after its licence check, which needs the vendor's licence files and
// engine; those are absent here, so this screen always refuses: it says so and closes with no
// "RecogResult".
package com.kernal.plateid.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

public class PlateidCameraActivity extends Activity {

    public static final String EXTRA_ERROR = "error";

    private static final String REFUSAL = "Plate recognition is not licensed";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, REFUSAL, Toast.LENGTH_SHORT).show();
        Intent data = new Intent();
        data.putExtra(EXTRA_ERROR, REFUSAL);
        setResult(RESULT_CANCELED, data);
        finish();
    }
}
