/*
 * Holds a host name and port pair with accessors; the no-argument constructor starts with an empty
 * host and port 0 rather than null.
 */
package com.melvinix.securecore.bean;

public class ServerInfo {
	private String Host;
	private int Port;
	public ServerInfo(String host, int port) {
		Host = host;
		Port = port;
	}
	public final String getHost() {
		return Host;
	}
	public final int getPort() {
		return Port;
	}

	public final void setHost(String Host) {
		this.Host = Host;
	}

	public final void setPort(int Port) {
		this.Port = Port;
	}



	public ServerInfo() {
		Host = "";
		Port = 0;
	}
}
