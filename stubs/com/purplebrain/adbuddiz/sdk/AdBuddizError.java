// Stand-in for the AdBuddiz SDK's error: here an ad can only fail because no ad host exists.
package com.purplebrain.adbuddiz.sdk;

public enum AdBuddizError {
    UNSUPPORTED_HOST
}
