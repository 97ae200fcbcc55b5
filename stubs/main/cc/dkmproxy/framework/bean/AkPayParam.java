/*
 * Stand-in for the host framework's payment parameters: the host fills the fields, the pay plug-in
 * reads them through the getters.
 */
package cc.dkmproxy.framework.bean;

public class AkPayParam {
	public String serverId;
	public String productId;
	public String productName;
	public String productDesc;
	public String roleId;
	public String roleName;
	public String extension;
	public int roleLevel;
	public int price;

	public String getServerId() { return serverId; }
	public int getRoleLevel() { return roleLevel; }
	public String getProductId() { return productId; }
	public String getProductName() { return productName; }
	public String getProductDesc() { return productDesc; }
	public int getPrice() { return price; }
	public String getRoleId() { return roleId; }
	public String getRoleName() { return roleName; }
	public String getExtension() { return extension; }
}
