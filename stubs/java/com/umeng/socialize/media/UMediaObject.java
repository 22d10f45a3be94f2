/* Stand-in for the Umeng share SDK, not the real library: only the members this app calls. */
package com.umeng.socialize.media;

/** Something that can be shared: a web page, an image. */
public interface UMediaObject {
    String toUrl();
}
