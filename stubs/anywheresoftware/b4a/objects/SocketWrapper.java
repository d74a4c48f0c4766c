// Stand-in for the B4A Network library's SocketWrapper.ServerSocketWrapper: used here only to read this device's IP address.
package anywheresoftware.b4a.objects;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import anywheresoftware.b4a.BA;

public class SocketWrapper {
	public static class ServerSocketWrapper {
		// No socket is opened.
		public void Initialize(BA ba, int port, String eventName) {
		}

		// The first non-loopback IPv4 address of an interface that is up, "" if there is none.
		public String GetMyIP() throws Exception {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (!ni.isUp() || ni.isLoopback())
					continue;
				for (InetAddress a : Collections.list(ni.getInetAddresses()))
					if (a instanceof java.net.Inet4Address && !a.isLoopbackAddress())
						return a.getHostAddress();
			}
			return "";
		}

		// Nothing to release, as Initialize opened no socket.
		public void Close() {
		}
	}
}
