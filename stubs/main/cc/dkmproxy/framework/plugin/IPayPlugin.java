/*
 * Stand-in for the host framework's pay plug-in type.
 */
package cc.dkmproxy.framework.plugin;

import cc.dkmproxy.framework.bean.AkPayParam;

public interface IPayPlugin {
	void pay(AkPayParam payParam);
}
