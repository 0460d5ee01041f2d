// Stand-in for the UC game SDK's exception for a call made before init succeeded.
package cn.uc.gamesdk.exception;

public class AliNotInitException extends Exception {
	public AliNotInitException() {
		super("UC game SDK is not initialised");
	}
}
