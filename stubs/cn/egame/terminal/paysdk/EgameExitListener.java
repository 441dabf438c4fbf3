/* Stand-in for the billing SDK's exit listener (the billing service is not rebuilt here). */
package cn.egame.terminal.paysdk;

public interface EgameExitListener {
	void exit();

	void cancel();
}
