/*
 * Prints one fixed banner line to standard output, then exits.
 */
package IxviVik;

public class Main {

	public static void main(String[] args) {
		System.out.println("**************0900000000-DevUser********************");
	}

}
