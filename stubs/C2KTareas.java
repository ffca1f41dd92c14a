/**
 * Sustituto del jar del servicio C2KTareas (C2KTareas.jar): solo contesta la consulta de versión
 * "nada versionJAR" que hace el panel de control, con versión|número de control|fecha.
 */
public class C2KTareas {

	public static void main(String[] args) {
		if (args.length > 1 && args[1].equals("versionJAR")) {
			System.out.println("1.0-sustituto|0000|2026-12-17");
		}
	}
}
