/* Stand-in for the Umeng share SDK, not the real library: only the members this app calls. */
package com.umeng.socialize;

import com.umeng.socialize.media.UMediaObject;

import java.io.File;

public class ShareContent {
    public String mText;
    public UMediaObject mMedia;
    public File file;
    public String subject;
}
