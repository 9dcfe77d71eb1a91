// Stand-in for the analytics library, which is not served by a registry: the callback that
// receives the app's opt-out state.
package com.google.analytics.tracking.android;

public interface as
{
    void a(boolean optedOut);
}
