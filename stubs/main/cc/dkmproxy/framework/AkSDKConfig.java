/*
 * Stand-in for the game-SDK host framework's config. AK_URL is the order server's address: a
 * setting that the host fills (tests and the example point it at localhost).
 */
package cc.dkmproxy.framework;

public class AkSDKConfig {
	public static String AK_URL = "";
}
