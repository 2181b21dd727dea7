/*
 * Callback contract that passes a single file name string to implementers.
 */
package IxviVik.interF;

public interface IListennerAuto1 {
	void runFileAuto1(String fileName);
}
