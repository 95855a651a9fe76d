// Stand-in for the OPPO ad SDK (an ad service): a native ad whose content is a fixed
// description, a button text and one solid-colour PNG written to the cache dir.
package com.opos.mobad.api.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.opos.mobad.api.MobAdManager;
import com.opos.mobad.api.listener.INativeAdListener;
import com.opos.mobad.api.params.INativeAdData;
import com.opos.mobad.api.params.INativeAdFile;
import com.opos.mobad.api.params.NativeAdError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NativeAd extends StandInAd {

    public static final String DESC = "海底大冒险，立即下载";
    public static final String CLICK_BN_TEXT = "立即下载";
    public static final int IMAGE_SIZE = 64;
    public static final int IMAGE_COLOR = 0xFF1E88E5;
    public static final int ERROR_IMAGE = 10006;

    private final Context context;
    private final INativeAdListener listener;

    public NativeAd(Context context, String posId, INativeAdListener listener) {
        super(MobAdManager.TYPE_NATIVE, posId);
        this.context = context;
        this.listener = listener;
    }

    /**
     * No ad request goes out here, unlike the ad SDK, which fetches its ads from its ad server: a
     * load fails only on the placement check or when the image cannot be written, and otherwise
     * always gives one ad with one image.
     */
    public void loadAd() {
        load();
    }

    @Override
    void loaded() {
        File image;
        try {
            image = imageFile();
        } catch (IOException e) {
            NativeAdError error = new NativeAdError(ERROR_IMAGE, "cannot write ad image, " + e);
            Log.i(TAG, "loadAd native " + posId + " failed, " + error);
            failed(error);
            return;
        }
        List<INativeAdData> list = new ArrayList<INativeAdData>();
        list.add(new Data(image.getAbsolutePath()));
        Log.i(TAG, "loadAd native " + posId + " success, image " + image);
        if (listener != null) {
            listener.onAdSuccess(list);
        }
    }

    @Override
    void failed(NativeAdError error) {
        if (listener != null) {
            listener.onAdFailed(error);
        }
    }

    /** The ad image: written once into the cache dir as a small solid-colour PNG. */
    private File imageFile() throws IOException {
        File dir = context.getCacheDir();
        if (dir == null) {
            throw new IOException("no cache dir");
        }
        File file = new File(dir, "mobad_native_" + posId + ".png");
        if (file.isFile() && file.length() > 0) {
            return file;
        }
        Bitmap bitmap = Bitmap.createBitmap(IMAGE_SIZE, IMAGE_SIZE, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(IMAGE_COLOR);
        boolean written = false;
        FileOutputStream out = new FileOutputStream(file);
        try {
            written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
            bitmap.recycle();
            if (!written) {
                file.delete();
            }
        }
        if (!written) {
            throw new IOException("PNG compress failed");
        }
        return file;
    }

    private class Data implements INativeAdData {

        private final List<INativeAdFile> files;

        Data(final String imagePath) {
            INativeAdFile file = new INativeAdFile() {
                @Override
                public String getUrl() {
                    return imagePath;
                }
            };
            this.files = Collections.singletonList(file);
        }

        @Override
        public boolean isAdValid() {
            return !destroyed;
        }

        @Override
        public List<INativeAdFile> getImgFiles() {
            return files;
        }

        @Override
        public String getDesc() {
            return DESC;
        }

        @Override
        public String getClickBnText() {
            return CLICK_BN_TEXT;
        }

        @Override
        public void onAdClick(View view) {
            // Only logs in this stub; the ad SDK also reports the click and opens what the ad
            // points to.
            Log.i(TAG, "click native " + posId);
        }

        @Override
        public void onAdShow(View view) {
            // Only logs in this stub; the ad SDK reports the showing of the ad.
            Log.i(TAG, "show native " + posId);
        }
    }
}
