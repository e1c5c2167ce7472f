/*
 * Static strings shared across activities; Home sets homeURL before starting the web activity.
 */
package in.qtime.bazar;

public class Global {

	public static String homeURL;
	 
	public static String loc;
 
}
