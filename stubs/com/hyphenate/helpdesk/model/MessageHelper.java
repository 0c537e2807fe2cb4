// Stand-in for the Hyphenate (Easemob) kefu SDK's com.hyphenate.helpdesk.model.MessageHelper: no agent answers
// in the stand-in, so no message carries agent info (null, which the app handles).
package com.hyphenate.helpdesk.model;

import com.hyphenate.chat.Message;

public class MessageHelper {

    public static AgentInfo getAgentInfo(Message message) {
        return null;
    }
}
