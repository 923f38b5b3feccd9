/*
 * Composite view that inflates the logo layout, keeps its logo and inner square code image, and
 * squares itself the same way SquareImageView does; setImageBitmap only forwards the bitmap to the
 * inner code image.
 */
package com.braberel.manager.ui.mycode;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.braberel.manager.R;

public class SquareLogoImageView extends RelativeLayout {
    ImageView logo;
    SquareImageView qrCode;

    public SquareLogoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.main_scan_logo, null);
        logo = (ImageView) view.findViewById(R.id.logo);
        qrCode = (SquareImageView) view.findViewById(R.id.qr_code);
        addView(view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(width, width);
        ViewGroup.LayoutParams params = logo.getLayoutParams();
        // The logo side is a sixth of the square side: a 600-pixel square gets a 100-pixel logo,
        // with integer division dropping any remainder.
        params.height = params.width = View.MeasureSpec.getSize(width)/6;
        logo.setLayoutParams(params);
    }

    public void setImageBitmap(Bitmap bm) {
        qrCode.setImageBitmap(bm);
    }
}
