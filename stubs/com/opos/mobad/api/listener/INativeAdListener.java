// Stand-in for the OPPO ad SDK (an ad service): callbacks of a native ad.
package com.opos.mobad.api.listener;

import com.opos.mobad.api.params.INativeAdData;
import com.opos.mobad.api.params.NativeAdError;

import java.util.List;

public interface INativeAdListener {

    void onAdSuccess(List<INativeAdData> list);

    void onAdFailed(NativeAdError error);

    void onAdError(NativeAdError error, INativeAdData data);
}
