// Stand-in for the analytics library, which is not served by a registry: a tracker. Its hits go
// to ap.hits, and none while the app is opted out.
package com.google.analytics.tracking.android;

public class bn
{
    private final ap owner;
    private final String trackingId;
    private boolean anonymizeIp;
    private String appVersion;

    bn(ap owner, String trackingId)
    {
        this.owner = owner;
        this.trackingId = trackingId;
    }

    public void a(boolean anonymizeIp)
    {
        this.anonymizeIp = anonymizeIp;
    }

    public void b(String appVersion)
    {
        this.appVersion = appVersion;
    }

    /** A screen view. */
    public void c(String screen)
    {
        send("screen " + screen);
    }

    /** An event. */
    public void a(String category, String action, String label, Long value)
    {
        send("event " + category + "/" + action + "/" + label + "/" + value);
    }

    void send(String hit)
    {
        if (!owner.isOptedOut())
            ap.hits.add(trackingId + " " + appVersion + (anonymizeIp ? " anonymous " : " ") + hit);
    }
}
