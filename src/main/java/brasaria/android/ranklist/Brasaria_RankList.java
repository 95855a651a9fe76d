/*
 * Singleton whose public methods each name a server path and fields, then share two request
 * helpers: the first puts one optional key and value into a new body, the second adds rankListId
 * and posts through Brasaria_Request. The answer is sorted into success or failure on the main
 * thread.
 */
package brasaria.android.ranklist;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import brasaria.android.pay.Brasaria_Request;

/**
 * The platform's rank lists: the player's entry, nickname, phone, score and the top list.
 * Answers with status "0" reach Brasaria_Success, others Brasaria_Fail with the answer; a server
 * that can't be reached gives Brasaria_Fail("").
 */
public class Brasaria_RankList
{
	private static Brasaria_RankList mInstance;

	public static synchronized Brasaria_RankList getInstance()
	{
		if (mInstance == null)
			mInstance = new Brasaria_RankList();
		return mInstance;
	}

	public void Brasaria_selectRankList(Context context, String rankListId, Brasaria_RankList_CallBack callBack)
	{
		request(context, "/rank/select", rankListId, null, null, callBack);
	}

	public void Brasaria_editNickName(Context context, String rankListId, String nickName, Brasaria_RankList_CallBack callBack)
	{
		request(context, "/rank/nickname", rankListId, "nickName", nickName, callBack);
	}

	public void Brasaria_editPhone(Context context, String rankListId, String phone, Brasaria_RankList_CallBack callBack)
	{
		request(context, "/rank/phone", rankListId, "phone", phone, callBack);
	}

	public void Brasaria_submitRankScore(Context context, String rankListId, String score, String userNickName, Brasaria_RankList_CallBack callBack)
	{
		// Score and nickname are both sent, so this uses the body overload directly.
		JSONObject body = new JSONObject();
		try {
			body.put("score", score);
			body.put("nickName", userNickName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request(context, "/rank/submit", rankListId, body, callBack);
	}

	/**
	 * Success hands on the top list as a JSON array.
	 */
	public void Brasaria_selectRankTopNN(Context context, String rankListId, Brasaria_RankList_CallBack callBack)
	{
		request(context, "/rank/top", rankListId, null, null, callBack);
	}

	private void request(Context context, String path, String rankListId, String key, String value, Brasaria_RankList_CallBack callBack)
	{
		JSONObject body = new JSONObject();
		try {
			// A null key leaves only rankListId in the body.
			if (key != null)
				body.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request(context, path, rankListId, body, callBack);
	}

	private void request(Context context, String path, String rankListId, JSONObject body, final Brasaria_RankList_CallBack callBack)
	{
		try {
			// rankListId is added last, so it replaces any key of that name a caller put in the
			// body.
			body.put("rankListId", rankListId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Brasaria_Request.post(context, path, body, new Brasaria_Request.Listener() {
			public void onResult(JSONObject res) {
				// status is compared in its string form, so both 0 and "0" succeed and a missing
				// status fails; example: {"status":"0","list":[{"score":9}]} gives
				// Brasaria_Success("[{"score":9}]"), and without "list" the whole answer is
				// passed.
				if (res == null)
					callBack.Brasaria_Fail("");
				else if (!"0".equals(res.optString("status")))
					callBack.Brasaria_Fail(res.toString());
				else if (res.has("list"))
					callBack.Brasaria_Success(res.optJSONArray("list").toString());
				else
					callBack.Brasaria_Success(res.toString());
			}
		});
	}
}
