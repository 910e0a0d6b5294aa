/*
 * Listener contract for an ad load: success, failure with a code and message, and completion.
 */
package app.ads2;

public interface AdLoadCallback {

	void onComplete();

	void onFail(int code, String msg);

	void onSuccess();
}
