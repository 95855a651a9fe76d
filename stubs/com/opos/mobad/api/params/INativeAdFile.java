// Stand-in for the OPPO ad SDK (an ad service): one file (image) of a native ad.
package com.opos.mobad.api.params;

public interface INativeAdFile {

    String getUrl();
}
