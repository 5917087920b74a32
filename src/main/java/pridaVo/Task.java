package pridaVo;

import java.io.Serializable;

/**
 * A truck's task: the container it carries and the quay crane it goes to.
 */
public class Task implements Serializable {
	public Container container;
	public QueyCrane desCrane;
	private static final long serialVersionUID = 1L;

	public Task(Container container, QueyCrane desCrane) {
		this.container = container;
		this.desCrane = desCrane;
	}
}
