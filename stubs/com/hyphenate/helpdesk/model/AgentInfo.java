// Stand-in for the Hyphenate (Easemob) kefu SDK's com.hyphenate.helpdesk.model.AgentInfo: the service agent
// behind a received message.
package com.hyphenate.helpdesk.model;

public class AgentInfo {

    private final String nickname;
    private final String avatar;

    public AgentInfo(String nickname, String avatar) {
        this.nickname = nickname;
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
