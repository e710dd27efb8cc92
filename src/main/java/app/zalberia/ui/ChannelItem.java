package app.zalberia.ui;

/**
 * One way to pay in the channel list: its name (cft, bank, qbqd, qdqb, wechat, qpay, hf, mcard,
 * zalberia, more ...), how it shows (display name, icon, background, pay button text), the buy
 * page's discount and note, and for a bank card the card it stands for (bindType, subChannel,
 * logo). Two items are equal when their names are.
 */
public final class ChannelItem {
	public String name = "";
	public String displayName = "";
	public String icon = "";
	public String background = "";
	public String payText = "";
	public String discount = "";
	public String info = "";
	public String bindType = "";
	public String subChannel = "";
	public String channelName = "";
	public String logo = "";
	public String recommendType = "";
	public String label = "";

	/** Takes over every field of other. */
	public void copyFrom(ChannelItem other) {
		name = other.name;
		displayName = other.displayName;
		icon = other.icon;
		background = other.background;
		payText = other.payText;
		discount = other.discount;
		info = other.info;
		bindType = other.bindType;
		subChannel = other.subChannel;
		channelName = other.channelName;
		logo = other.logo;
		recommendType = other.recommendType;
		label = other.label;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ChannelItem && name != null && name.equals(((ChannelItem) o).name);
	}

	@Override
	public int hashCode() {
		return name == null ? 0 : name.hashCode();
	}
}
