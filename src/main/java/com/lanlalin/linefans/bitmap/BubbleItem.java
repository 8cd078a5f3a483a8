package com.lanlalin.linefans.bitmap;

/**
 * One chat bubble style (AppState.initBubbleItems). The alt* pair is the style for the other
 * side of the chat. priceType 0 is free, 1 for members, 2 bought with price coins.
 */
public class BubbleItem {
	public int id;
	public int imageRes;
	public int backgroundRes;
	public int iconRes;
	public int altBackgroundRes;
	public int altIconRes;
	public int priceType;
	public int price;

	public BubbleItem(AppState state, int id, int imageRes, int backgroundRes, int iconRes, int altBackgroundRes,
			int altIconRes, int priceType, int price) {
		this.id = id;
		this.imageRes = imageRes;
		this.backgroundRes = backgroundRes;
		this.iconRes = iconRes;
		this.altBackgroundRes = altBackgroundRes;
		this.altIconRes = altIconRes;
		this.priceType = priceType;
		this.price = price;
	}
}
