// Stand-in for the analytics library, which is not served by a registry: a tracker. Its hits go
// to GoogleAnalytics.hits, and none while the app is opted out.
package com.google.analytics.tracking.android;

public class Tracker
{
    private final GoogleAnalytics owner;
    private final String trackingId;
    private boolean anonymizeIp;
    private String appVersion;

    Tracker(GoogleAnalytics owner, String trackingId)
    {
        this.owner = owner;
        this.trackingId = trackingId;
    }

    public void setAnonymizeIp(boolean anonymizeIp)
    {
        this.anonymizeIp = anonymizeIp;
    }

    public void setAppVersion(String appVersion)
    {
        this.appVersion = appVersion;
    }

    /** A screen view. */
    public void sendView(String screen)
    {
        send("screen " + screen);
    }

    public void sendEvent(String category, String action, String label, Long value)
    {
        send("event " + category + "/" + action + "/" + label + "/" + value);
    }

    /**
     * Hits go into a shared list instead of being sent out as the library does.
     */
    void send(String hit)
    {
        if (!owner.isOptedOut())
            GoogleAnalytics.hits.add(trackingId + " " + appVersion + (anonymizeIp ? " anonymous " : " ") + hit);
    }
}
