package dev.cyvinia.fainaranevsk;

//A toast: its text, its _id (sid) and its own name ('' when it has none).
public class Modeldata {
	private final String text;
	private final int sid;
	private final String name;

	public Modeldata(String text, int sid, String name) {
		this.text = text;
		this.sid = sid;
		this.name = name;
	}

	public String getText() {
		return text;
	}

	public int getSid() {
		return sid;
	}

	public String getName() {
		return name;
	}
}
