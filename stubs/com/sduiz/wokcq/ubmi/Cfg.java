// Stand-in for the Youtou ad SDK's configuration.
package com.sduiz.wokcq.ubmi;

public class Cfg {
	public String mChannelID;
}
