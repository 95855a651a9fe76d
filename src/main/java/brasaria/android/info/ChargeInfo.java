/*
 * Holds one payment: Brasaria_Entry fills the request side through setters, and praseToChargeInfo
 * builds a new object from the server's order answer, carrying only the prop id and currency type
 * over. Every string field starts empty and channelData starts as an empty object, so the getters
 * return non-null values unless a setter was given null.
 */
package brasaria.android.info;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One payment: what the game asks for, and the order that the platform server makes for it.
 */
public class ChargeInfo
{
	private String propId = "";
	private String propName = "";
	private String propDes = "";
	private String propCount = "";
	private String currencyPrice = "";
	private String currencyType = "";
	/**
	 * The order fields have no setters; only praseToChargeInfo fills them, so a payment built with
	 * setters has no order id until an answer is parsed.
	 */
	private String orderId = "";
	private String chargeType = "";
	private String combinePrice = "";
	private String virtualCoin = "";
	private String virtualCoinUnit = "";
	private JSONObject channelData = new JSONObject();

	/**
	 * Reads the order from the server's answer; null when the answer lacks a field.
	 */
	public static ChargeInfo praseToChargeInfo(String propId, String currencyType, JSONObject res)
	{
		try {
			// The result is a new object: the name, price, count and description set for the
			// request are not copied, so a caller that needs them must keep the old object.
			ChargeInfo info = new ChargeInfo();
			info.propId = propId;
			info.currencyType = currencyType;
			// Any of the four reads throwing aborts the whole parse, so no partly filled object is
			// ever returned.
			info.orderId = res.getString("orderId");
			info.chargeType = res.getString("chargeType");
			info.combinePrice = res.getString("combinePrice");
			info.channelData = res.getJSONObject("channelData");
			return info;
		} catch (JSONException e) {
			return null;
		}
	}

	public String getPropId() { return propId; }
	public void setPropId(String propId) { this.propId = propId; }
	public String getPropName() { return propName; }
	public void setPropName(String propName) { this.propName = propName; }
	public String getPropDes() { return propDes; }
	public void setPropDes(String propDes) { this.propDes = propDes; }
	public String getPropCount() { return propCount; }
	public void setPropCount(String propCount) { this.propCount = propCount; }
	public String getCurrencyPrice() { return currencyPrice; }
	public void setCurrencyPrice(String currencyPrice) { this.currencyPrice = currencyPrice; }
	public String getCurrencyType() { return currencyType; }
	public void setCurrencyType(String currencyType) { this.currencyType = currencyType; }
	public String getOrderId() { return orderId; }
	public String getChargeType() { return chargeType; }
	public String getCombinePrice() { return combinePrice; }
	public JSONObject getChannelData() { return channelData; }
	public void setVirtualCoin(String virtualCoin) { this.virtualCoin = virtualCoin; }
	public void setVirtualCoinUnit(String virtualCoinUnit) { this.virtualCoinUnit = virtualCoinUnit; }
}
