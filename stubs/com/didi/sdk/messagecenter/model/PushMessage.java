// Stand-in for the push SDK's message base type: what subscriptions are made for.
package com.didi.sdk.messagecenter.model;

public class PushMessage {
}
