// Stand-in for the Facebook Audience Network SDK (not served by any registry): an ad network that has no ad to give; every load answers onError.
package com.facebook.ads;

public interface Ad {
}
