/*
 * A FrameLayout that carries the user id and video on/off flag for a rendered stream, plus a
 * render mode limited to 0 or 1.
 */
package com.ez.basertc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VideoCanvasView extends FrameLayout {
    public String userId;
    public boolean videoOpen;
    //画面渲染模式 默认是0 只接受0或1
    private int renderType = 0;

    public VideoCanvasView(Context context) {
        super(context);
    }

    /**
     * Only this constructor sets the mode; the others keep the default 0.
     */
    public VideoCanvasView(Context context, int type) {
        super(context);
        setRenderType(type);
    }

    public VideoCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoCanvasView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRenderType(int type) {
        // Other values are ignored and the previous mode stays; for example, setRenderType(2)
        // after setRenderType(1) leaves 1.
        if (type == 0 || type == 1) {
            this.renderType = type;
        }
    }

    public int getRenderType() {
        return renderType;
    }
}
