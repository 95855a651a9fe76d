// Stand-in for the OPPO ad SDK (an ad service): the content of one native ad.
package com.opos.mobad.api.params;

import android.view.View;

import java.util.List;

public interface INativeAdData {

    boolean isAdValid();

    List<INativeAdFile> getImgFiles();

    String getDesc();

    String getClickBnText();

    void onAdClick(View view);

    void onAdShow(View view);
}
