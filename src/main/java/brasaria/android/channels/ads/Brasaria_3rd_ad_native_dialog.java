/*
 * Dialog that renders one native ad item: an image, a description, a close icon and an action
 * button, bound by resource name through Brasaria_GetResId and AQuery. The caller builds it with
 * the item and calls show(). onCreate sets the layout, binds the views, then reports the
 * impression to the SDK. The close icon dismisses the dialog and reports Closed; the action button
 * forwards the click to the SDK and reports Clicked.
 */
package brasaria.android.channels.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.androidquery.AQuery;
import com.opos.mobad.api.params.INativeAdData;
import com.opos.mobad.api.params.INativeAdFile;

import brasaria.android.channels.ad.Brasaria_Base_AD;
import brasaria.android.pay.Brasaria_GetResId;
import brasaria.tools.android.logs.Logs;

public class Brasaria_3rd_ad_native_dialog extends Dialog {

    public static final String Tag = "brasaria_ad";
    private Context mContext;
    private AQuery mAQuery;
    private INativeAdData mINativeAdData;

    public Brasaria_3rd_ad_native_dialog(Context context, INativeAdData iNativeAdData) {
        // The theme is looked up by name at runtime, so that style must exist in the app's
        // resources.
        super(context, Brasaria_GetResId.GetId(context, "brasaria_dialog_style_notitle", "style"));
        this.mContext = context;
        this.mINativeAdData = iNativeAdData;
        setCanceledOnTouchOutside(false);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Brasaria_GetResId.GetId(mContext, "brasaria_oppo_ad_dialog_background", "layout"));
        mAQuery = new AQuery(mContext);
        showNativeAD(mContext);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Logs.i("info", "dispatchKeyEvent, KEYCODE == " + event.getKeyCode());
        // Back, menu and search keys are consumed, and outside touches are already off, so the
        // close icon is the only way to dismiss the dialog.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                || (event.getKeyCode() == KeyEvent.KEYCODE_MENU)
                || (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void showNativeAD(Context act) {
        // A null or invalid item leaves the layout unbound and reports no impression.
        if (mINativeAdData != null && mINativeAdData.isAdValid()) {
            Log.i(Tag, "showNativeAD start...");
            if (mINativeAdData.getImgFiles() != null && mINativeAdData.getImgFiles().size() > 0) {
                // 显示第一张
                INativeAdFile nativeAdFile = mINativeAdData.getImgFiles().get(0);
                // Only the first image is loaded; the two flags skip AQuery's memory cache and use
                // its file cache.
                mAQuery.id(findViewById(Brasaria_GetResId.GetId(act, "img_iv", "id")))
                        .image(nativeAdFile.getUrl(), false, true);
            }

            mAQuery.id(findViewById(Brasaria_GetResId.GetId(act, "desc_tv", "id")))
                    .text(mINativeAdData.getDesc() != null ? mINativeAdData.getDesc() : "");

            mAQuery.id(findViewById(Brasaria_GetResId.GetId(act, "close_iv", "id")))
                    .clicked(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dismiss();
                            if (Brasaria_Base_AD.mBrasaria_Base_AD_CallBackListener != null) {
                                Brasaria_Base_AD.mBrasaria_Base_AD_CallBackListener.Closed();
                            }
                        }
                    });

            mAQuery.id(findViewById(Brasaria_GetResId.GetId(act, "click_bn", "id")))
                    .text(mINativeAdData.getClickBnText() != null
                            ? mINativeAdData.getClickBnText() : "点击我哦")
                    .clicked(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog stays open after a click; only the close icon dismisses
                            // it.
                            mINativeAdData.onAdClick(v);
                            if (Brasaria_Base_AD.mBrasaria_Base_AD_CallBackListener != null) {
                                Brasaria_Base_AD.mBrasaria_Base_AD_CallBackListener.Clicked();
                            }
                        }
                    });
            // The impression is reported on the image view once all the views are bound.
            mINativeAdData.onAdShow(findViewById(Brasaria_GetResId.GetId(act, "img_iv", "id")));

        }
    }

}
