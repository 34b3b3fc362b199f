// Stand-in for the com.lizi.ads SDK's AdItem (one ad of an ad response); the stand-in loader never returns one.
package com.lizi.ads;

public class AdItem {
}
