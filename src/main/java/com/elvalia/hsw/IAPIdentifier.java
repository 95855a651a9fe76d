/*
 * Describes the purchasable products as four parallel arrays of 42 entries each: the in-game
 * identifier, a display name, a price string and the Brasaria product code. Entries are matched by
 * index, so one position across all four arrays describes one product. Adding, removing or
 * reordering a product therefore has to happen at the same index in all four arrays, or later
 * entries will pair with the wrong name, price or code.
 */
package com.elvalia.hsw;

public class IAPIdentifier {

	/**
	 * Grouped as nine coin packs (indices 0 to 8), nine gem packs (9 to 17), five sharks (18 to
	 * 22), three boosts (23 to 25) and sixteen single offers (26 to 41). Some identifiers use the
	 * com.fglo.hsw prefix instead of com.elvalia.hsw.
	 */
	public String[] identifiersInGame = { 	"com.elvalia.hsw.coins1", 
											"com.elvalia.hsw.coins2", 
											"com.elvalia.hsw.coins3", 
											"com.elvalia.hsw.coins4", 
											"com.elvalia.hsw.coins5", 
											"com.elvalia.hsw.coins6", 
											"com.elvalia.hsw.coins7", 
											"com.elvalia.hsw.coins8",
											"com.elvalia.hsw.coins9", 
											
											"com.elvalia.hsw.gems1", 
											"com.elvalia.hsw.gems2", 
											"com.elvalia.hsw.gems3", 
											"com.elvalia.hsw.gems4", 
											"com.elvalia.hsw.gems5", 
											"com.elvalia.hsw.gems6", 
											"com.elvalia.hsw.gems7", 
											"com.elvalia.hsw.gems8", 
											"com.elvalia.hsw.gems9", 
											
											"com.elvalia.hsw.shark0",
											"com.elvalia.hsw.shark1",
											"com.elvalia.hsw.shark2",
											"com.elvalia.hsw.shark3",
											"com.elvalia.hsw.shark4",
											
											"com.elvalia.hsw.boost1",
											"com.elvalia.hsw.boost2",
											"com.elvalia.hsw.boost3", 
											
											"com.elvalia.hsw.sharknewworld1",
											"com.elvalia.hsw.patriotGift",
											"com.elvalia.hsw.celebrationGift",
											"com.fglo.hsw.MagicLampSetClothes",
											"com.fglo.hsw.RoyalSuitClothes",
											"com.fglo.hsw.PilotSuitClothes",
											"com.fglo.hsw.WarriorSuitClothes",
											"com.elvalia.hsw.JetPackage",
											"com.elvalia.hsw.GreatWhiteShark",
											"com.elvalia.hsw.GreatWhiteDeadline",
											"com.elvalia.hsw.JetMegalodon",
											"com.fglo.hsw.MrSnappyCoinsPackage",
											"com.fglo.hsw.BigMommaPackage",
											"com.fglo.hsw.AtomicSharkJetPackage",
											"com.fglo.hsw.KillerWhaleSharkPackage",
											"com.elvalia.hsw.NewGuidGiftDeadline"
	};
	/**
	 * Display names, one for each identifier at the same index. Indices 0 and 9 carry the same
	 * name.
	 */
	public String[] itemNames =  { 			"超值财富礼包",
											"购买1200金币",
											"购买4500金币",
											"购买8000金币",
											"购买12000金币",
											"购买25000金币",
											"购买50000金币",
											"购买150000金币",
											"购买330000金币",
											
											"超值财富礼包",
											"购买12宝石",
											"购买45宝石",
											"购买80宝石",											
											"购买120宝石",
											"购买250宝石",												
											"购买500宝石",												
											"购买1500宝石",												
											"购买3300宝石",												
											
											"大青鲨解锁礼包",
											"长尾鲨解锁礼包",
											"哥布尔鲨解锁礼包",
											"无沟双鬓鲨解锁礼包",
											"鲸鲨解锁礼包",
											
											"鲨鱼强化礼包",
											"鲨鱼进化礼包",
											"鲨鱼极限礼包",
											
											"新世界礼包",
											"爱国者礼包",
											"8周年庆典礼包",
											
											"淘金者套装",
											"升级者套装",
											"飞行员套装",
											"分数王套装",
											"最强喷射背包",
											
											"挚爱大白鲨",
											"限时大白鲨礼包",
											"喷气巨齿鲨礼包",
											"沧龙金币礼包",
											"大妈鲨特惠礼包",
											"喷气原子鲨礼包",
											"虎鲸特惠礼包",
											"限时新手福利礼包",
	};
	/**
	 * Prices stored as strings of whole numbers. For example, index 23 is com.elvalia.hsw.boost1,
	 * so its price is the 24th value here, "15", and its Brasaria code is "n2".
	 */
	public String[] itemPrices = {  		"2", "6", "15", "20", "30", "60", "120", "320", "640",
											"2", "6", "15", "20", "30", "60", "120", "320", "640",
											"12", "30", "60", "120", "240",
											"15", "30", "100",
											"30", "268", "88",
											"60", "60", "60", "60", "60",
											"60", "30", "268", 
											"328", "128", "268", "128", "30"
	};
	/**
	 * Brasaria product codes, indexed like identifiersInGame. The code "n1" appears at both index 0
	 * (coins1) and index 9 (gems1), so a code does not always map back to a single in-game
	 * identifier.
	 */
	public String[] identifiersBrasaria = { 	"n1", "001", "3", 	 "4",   "5",   "s7", "s8", "s9", "s10",
											"n1", "002", "8",    "9",   "10", "s3", "s4", "s5", "s6",
											"n3", "n4",  "n5",   "n6",  "n7",
											"n2", "n8",  "n9",   "n10", "n11",
											"n12","n13", "n14",  "n18", "n15",
											"n16","n17", "n19",  "n20", "n24",
											"n25","n21", "n22",  "n23", };

}
