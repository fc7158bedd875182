// Stand-in for the Vungle SDK's ad settings, which the stand-in player does not read.
package com.vungle.publisher;

public class AdConfig {
}
