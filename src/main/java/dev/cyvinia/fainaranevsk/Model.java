package dev.cyvinia.fainaranevsk;

//A category: its name and its _id.
public class Model {
	private final String name;
	private final int sid;

	public Model(String name, int sid) {
		this.name = name;
		this.sid = sid;
	}

	public String getName() {
		return name;
	}

	public int getSid() {
		return sid;
	}
}
