package dev.cyvinia.fainaranevsk;

//A toast: its text (name), its _id (sid) and its own name (name1, '' when it has none).
public class Modeldata {
	private final String name;
	private final int sid;
	private final String name1;

	public Modeldata(String name, int sid, String name1) {
		this.name = name;
		this.sid = sid;
		this.name1 = name1;
	}

	public String getName() {
		return name;
	}

	public int getSid() {
		return sid;
	}

	public String getName1() {
		return name1;
	}
}
