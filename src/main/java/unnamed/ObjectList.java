/*
 * Growable object list: push appends and grows the array five slots at a time, remove shifts later
 * items left, and get returns null for any index outside the filled range or before the first
 * push.
 */
package unnamed;

public final class ObjectList {
	private Object[] items;
	private int count = 0;
	
	public final void push(Object item) {
		if (this.items == null) {
			this.items=new Object[5];
		}
		if (this.count >= this.items.length) {
			Object[] grown = new Object[this.items.length + 5];
			System.arraycopy(this.items, 0, grown, 0, this.items.length);
			this.items = grown;
		}
		this.items[this.count] = item;
		this.count++;
	}

	public final void remove(int index) {
		if (this.items == null)
			return;
		if (0 > this.count)
			throw new ArrayIndexOutOfBoundsException();

		if (index >= 0 && index < this.items.length)
			this.items[index]=null;
		// Shifting stops at the first null slot; e.g. removing index 1 from [a, b, c] gives [a, c]
		// with the freed last slot set to null.
		for (int indexDst = index; (indexDst < this.items.length - 1)&&(this.items[indexDst + 1] != null); indexDst++) {
			this.items[indexDst] = this.items[indexDst + 1];
			this.items[indexDst + 1]=null;
		}
		this.count--;
	}

	public final Object get(int index) {
		if (this.items == null)
			return null;
		if (index >= 0 && index < this.count) {
			return this.items[index];
		} else {
			return null;
		}
	}

	public final int size() {
		return this.count;
	}
	/**
	 * Counts allocated slots, empty ones included, unlike size; zero before the first push.
	 */
	public final int capacity(){
		if(this.items == null)
			return 0;
		else
			return this.items.length;
	}
}
