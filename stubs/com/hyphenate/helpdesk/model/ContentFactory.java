// Stand-in for the Hyphenate (Easemob) kefu SDK's com.hyphenate.helpdesk.model.ContentFactory: makes message
// contents, starting from the given one or a new one.
package com.hyphenate.helpdesk.model;

public class ContentFactory {

    public static VisitorInfo createVisitorInfo(VisitorInfo info) {
        return info != null ? info : new VisitorInfo();
    }

    public static VisitorTrack createVisitorTrack(VisitorTrack track) {
        return track != null ? track : new VisitorTrack();
    }
}
