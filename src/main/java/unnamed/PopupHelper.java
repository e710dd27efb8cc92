/*
 * Static helpers for two jobs on server responses. The first decides whether a video or window
 * popup is due. The item must be in its valid period. A stored time and id are then read from
 * SharedPreferences under keys built from a prefix, the account uin and the item id. The popup is
 * shown when no matching record exists or when enough calendar days have passed. The second job
 * reports whether a home page or personal center response differs from the previous one. It does
 * this through nested per-type comparators that compare field by field. The icon lookups map an
 * entry type and platform to fixed constants.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dorrario.protocol.Wallet.GetHomePageRsp;
import com.dorrario.protocol.Wallet.GetPersonalCenterRsp;
import com.dorrario.protocol.Wallet.Public.App;
import com.dorrario.protocol.Wallet.Public.AppService;
import com.dorrario.protocol.Wallet.Public.Banner;
import com.dorrario.protocol.Wallet.Public.Basic;
import com.dorrario.protocol.Wallet.Public.DateRange;
import com.dorrario.protocol.Wallet.Public.Folder;
import com.dorrario.protocol.Wallet.Public.H5Info;
import com.dorrario.protocol.Wallet.Public.ImageSeq;
import com.dorrario.protocol.Wallet.Public.Market;
import com.dorrario.protocol.Wallet.Public.PopVideoInfo;
import com.dorrario.protocol.Wallet.Public.PopWndInfo;
import com.dorrario.protocol.Wallet.Public.RedPoint;
import com.dorrario.protocol.Wallet.Public.Status;
import com.dorrario.protocol.Wallet.Public.Text;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public abstract class PopupHelper
{
	
	/**
	 * Platform 2 has its own mapping, and any other platform falls back to getDefaultIconRes.
	 * Types 2 and 6 share a value, and any unlisted type yields 0.
	 */
	public static int getIconRes(int entryType, int platform)
	{
		int res = 0;
		if (platform == 2)
		{
			switch (entryType)
			{
			case 1:
				res = 2130845690;
				break;
			case 2:
			case 6:
				res = 2130845692;
				break;
			default:
				res = 0;
				break;
			}
		}
		else
		{
			res = getDefaultIconRes(entryType);
		}
		return res;
	}
	
	/**
	 * Same shape as the platform-2 branch of getIconRes but with different constants: type 1,
	 * types 2 and 6, and 0 for everything else.
	 */
	public static int getDefaultIconRes(int entryType)
	{
		int res = 0;
		switch (entryType)
		{
		case 1:
			res = 2130845689;
			break;
		case 2:
		case 6:
			res = 2130845691;
			break;
		default:
			res = 0;
			break;
		}
		return res;
	}
	
	/**
	 * 用于判断是否应该显示一个视频弹窗
	 * 
	 * @return 是否应该显示视频弹窗
	 */
	public static boolean shouldShowVideoPop(PopVideoInfo videoInfo, SharedPreferences preferences, String key)
	{
		boolean result = false;
		// Every precondition must hold or the result stays false: non-null info, preferences,
		// basic and range, a non-empty video URL, a width and height of at least 1, and a positive
		// freq. A freq of 0 therefore means the popup is never shown, unlike in shouldShowWndPop.
		if ( (videoInfo != null) && (preferences != null) && (videoInfo.basic != null) && (videoInfo.range != null) && (!TextUtils.isEmpty(videoInfo.videoUrl)) && videoInfo.videoWidth >= 1 && videoInfo.videoHeight >= 1 && videoInfo.freq > 0 )
		{
			// Outside the item's valid period nothing is shown, whatever is stored.
			if (com.dorrario.utils.DorraRioUtils.isInValidPeriod(videoInfo.range))
			{
				//判断有没有存储的数据
				long storedTime = preferences.getLong(buildTimeKey(key, com.dorrario.utils.DorraRioUtils.getAccountInfo().uin, videoInfo.basic.id), -1);
				// Both reads default to -1, so a missing time or id record counts as never shown.
				long storedid = preferences.getLong(buildIdKey(key, com.dorrario.utils.DorraRioUtils.getAccountInfo().uin, videoInfo.basic.id), -1);
				// A first showing, or a record holding a different id, shows at once. Otherwise
				// the day frequency decides.
				if (storedTime == -1 || storedid == -1 || (storedid != videoInfo.basic.id))
				{
					result = true;
				}
				else
				{
					//先判断freq，看这次有没有到时间周期，目前设定的是按天来判断
					if (isDueForShow(storedTime, videoInfo.freq))
					{
						result = true;
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * 判断时间freq中对应的做下次弹窗的逻辑
	 */
	public static boolean isDueForShow(long storedTime, int freq)
	{
		// Works in whole calendar days in the default time zone. Both times are cut to midnight,
		// freq days are added to the stored date, and the popup is due once today reaches that
		// date. Example with freq 1: a record stored at 23:00 on day D gives midnight of D+1, so a
		// check at 00:05 on D+1 compares equal and returns true only 65 minutes later.
		boolean result = false;
		// Uses the server time, which setTimeInMillis reads as milliseconds, instead of the device
		// clock. A stored time later than the server time returns false.
		long curSystemTime = com.tencent.mobileqq.msf.core.NetConnInfoCenter.getServerTime();
		if (storedTime <= curSystemTime)
		{
			GregorianCalendar today = new GregorianCalendar();
			today.setTimeInMillis(curSystemTime);
			// Rebuilding the calendar from year, month and day drops the time of day, so compareTo
			// sees dates only.
			GregorianCalendar date = new GregorianCalendar(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE));
			
			GregorianCalendar preDate = new GregorianCalendar();
			preDate.setTimeInMillis(storedTime);
			preDate = new GregorianCalendar(preDate.get(Calendar.YEAR), preDate.get(Calendar.MONTH), preDate.get(Calendar.DATE));
			// Calendar.add carries over month and year ends, so the target date stays valid for
			// any freq.
			preDate.add(Calendar.DATE, freq);
			//如果date的时间小于preDate的时间，不展现
			if (preDate.compareTo(date) > 0)
			{
				result = false;
			}
			else
			{
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * 用于判断是否需要显示一个弹窗
	 */
	public static boolean shouldShowWndPop(boolean isOntimeInfo, PopWndInfo wndInfo, SharedPreferences preferences, String key)
	{
		boolean result = false;
		
		// The picture may be empty only when isOntimeInfo is true. Unlike the video check, a URL,
		// size and freq are not required up front.
		if ( (wndInfo != null) && (wndInfo.basic != null) && (isOntimeInfo || (!TextUtils.isEmpty(wndInfo.pic))) && (com.dorrario.utils.DorraRioUtils.isInValidPeriod(wndInfo.range)) && (preferences != null))
		{
			//判断有没有存储的数据
			long storedTime = preferences.getLong(buildTimeKey(key, com.dorrario.utils.DorraRioUtils.getAccountInfo().uin, wndInfo.basic.id), -1);
			// As in shouldShowVideoPop, a missing record (-1) or a different stored id means show
			// now.
			long storedid = preferences.getLong(buildIdKey(key, com.dorrario.utils.DorraRioUtils.getAccountInfo().uin, wndInfo.basic.id), -1);
			// With a matching record, a freq of 0 or less never shows the popup again, and a
			// positive freq defers to isDueForShow.
			if (storedTime == -1 || storedid == -1 || (storedid != wndInfo.basic.id))
			{
				result = true;
			}
			else
			{
				//先判断freq，看这次有没有到时间周期，目前设定的是按天来判断
				if (wndInfo.freq > 0 && isDueForShow(storedTime, wndInfo.freq))
				{
					result = true;
				}
			}
		}
		return result;
	}
	
	/**
	 * 用于生成对应的时间的key键
	 */
	public static String buildTimeKey(String spHeader, String uin, int itemId)
	{
		// Concatenates with no separator between uin and id. For example, prefix "p_", uin "100"
		// and id 7 give "p_time_1007".
		return spHeader + "time_" + uin + itemId;
	}
	
	/**
	 * 用于生成对应的id键
	 */
	public static String buildIdKey(String spHeader, String uin, long id)
	{
		// Same layout as buildTimeKey but with "id_" and a long id. The callers here pass basic.id
		// to both key builders.
		return spHeader + "id_" + uin + id;
	}
	
	//对比首页接口返回的数据是不是有更新
	public static boolean isHomePageChanged(GetHomePageRsp oldRsp, GetHomePageRsp newRsp)
	{
		// Defaults to changed. Unless both responses and both app lists are non-null and the same
		// size, the result is true without further checks.
		boolean isChanged = true;
		if ( (oldRsp != null) && (newRsp != null) && ((oldRsp.vecApps != null) && (newRsp.vecApps != null) && ((oldRsp.vecApps.size() == newRsp.vecApps.size()))))
		{
			isChanged = false;
			if (!isChanged)
			{
				// Compares apps pairwise by index from the end and stops at the first pair that
				// differs, so a reordered list counts as changed.
				for (int i = oldRsp.vecApps.size() - 1; i >= 0; i--)
				{
					if (isAppServiceChanged(oldRsp.vecApps.get(i), newRsp.vecApps.get(i)))
					{
						isChanged = true;
						break;
					}
				}
			}
			if (!isChanged)
			{
				// Banners are checked only after every app pair matched.
				isChanged = isBannerListChanged(oldRsp.vecADBanner, newRsp.vecADBanner);
			}
		}
		return isChanged;
	}
	
	/**
	 * Looks only at null and emptiness, never at banner contents. Null and empty are treated the
	 * same, and a non-empty list on either side reports a change. For example, old and new lists
	 * each holding the same two banners give true.
	 */
	private static boolean isBannerListChanged(ArrayList<Banner> oldValue, ArrayList<Banner> newValue)
	{
		boolean isChanged = true;
		if ( (oldValue == null) && (newValue == null) )
		{
			isChanged = false;
		}
		else if ( (oldValue == null) && (newValue != null) && (newValue.size() == 0) )
		{
			isChanged = false;
		}
		else if ( (oldValue != null) && (newValue == null) && (oldValue.size() == 0) )
		{
			isChanged = false;
		}
		else if ( (oldValue != null) && (newValue != null) && (oldValue.size() == 0) && (newValue.size() == 0) )
		{
			isChanged = false;
		}
		return isChanged;
	}
	
	/**
	 * Unlike most comparators here, a null on either side, including both null, counts as changed.
	 * Otherwise the type, app, folder and welfare (compared as a Folder) must all match.
	 */
	private static boolean isAppServiceChanged(AppService oldValue, AppService newValue)
	{
		boolean isChanged = true;
		if ( (oldValue != null) && (newValue != null) )
		{
			if ( oldValue.type == newValue.type )
			{
				if (!isAppChanged(oldValue.app, newValue.app))
				{
					if (!isFolderChanged(oldValue.folder, newValue.folder))
					{
						if (!isFolderChanged(oldValue.welfare, newValue.welfare))
						{
							isChanged = false;
						}
					}
				}
				
			}
		}
		return isChanged;
	}
	
	/**
	 * Any null also counts as changed here. The checks run in a fixed order and stop at the first
	 * difference: basic, image, market, text, type, image sequence, its date range, interPlayTime,
	 * then red point.
	 */
	private static boolean isAppChanged(App oldValue, App newValue)
	{
		boolean isChanged = true;
		if ( (oldValue != null) && (newValue != null) )
		{
			if (!isBasicChanged(oldValue.basic, newValue.basic))
			{
				if (!isStringChanged(oldValue.image, newValue.image))
				{
					if (!isMarketChanged(oldValue.market, newValue.market))
					{
						if (!isTextChanged(oldValue.text, newValue.text))
						{
							if ( oldValue.type == newValue.type )
							{
								if (!isImageSeqChanged(oldValue.imageSeq, newValue.imageSeq))
								{
									if (!isDateRangeChanged(oldValue.imageSeqRange, newValue.imageSeqRange))
									{
										if ( oldValue.interPlayTime == newValue.interPlayTime )
										{
											if (!isRedPointChanged(oldValue.redPoint, newValue.redPoint))
											{
												isChanged = false;
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return isChanged;
	}
	
	/**
	 * Compares the same fields as isAppChanged except redPoint, then the vecApp lists. Both null
	 * is equal, one null is a change, and different sizes are a change. Lists of equal size are
	 * compared element by element with isAppChanged, where a null element counts as a change.
	 */
	private static boolean isFolderChanged(Folder oldValue, Folder newValue)
	{
		boolean isChanged = true;
		if ( (oldValue == null) && (newValue == null) )
		{
			isChanged = false;
		}
		else if ( (oldValue == null) || (newValue == null) )
		{
			isChanged = true;
		}
		else
		{
			if (!isBasicChanged(oldValue.basic, newValue.basic))
			{
				if (!isStringChanged(oldValue.image, newValue.image))
				{
					if (!isMarketChanged(oldValue.market, newValue.market))
					{
						if (!isTextChanged(oldValue.text, newValue.text))
						{
							if ( oldValue.type == newValue.type )
							{
								if (!isImageSeqChanged(oldValue.imageSeq, newValue.imageSeq))
								{
									if (!isDateRangeChanged(oldValue.imageSeqRange, newValue.imageSeqRange))
									{
										if ( oldValue.interPlayTime == newValue.interPlayTime )
										{
											if ( (oldValue.vecApp == null) && (newValue.vecApp == null) )
											{
												isChanged = false;
											}		
											else if ( (oldValue.vecApp == null) && (newValue.vecApp != null) )
											{
												isChanged = true;
											}
											else if ( (oldValue.vecApp != null) && (newValue.vecApp == null) )
											{
												isChanged = true;
											}
											else
											{
												if ( oldValue.vecApp.size() == newValue.vecApp.size() )
												{
													isChanged = false;
												}
												else
												{
													isChanged = true;
												}
												
												if (!isChanged)
												{
													for (int i=0;i<oldValue.vecApp.size();i++)
													{
														if (isAppChanged(oldValue.vecApp.get(i), newValue.vecApp.get(i)))
														{
															isChanged = true;
															break;
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return isChanged;
	}
	
	/**
	 * Two Basic values match when both id and name match.
	 */
	private static boolean isBasicChanged(Basic oldValue, Basic newValue)
	{
		boolean isChanged = true;
		if ( (oldValue == null) && (newValue == null) )
		{
			isChanged = false;
		}
		else if ( (oldValue == null) || (newValue == null) )
		{
			isChanged = true;
		}
		else
		{
			if ( oldValue.id == newValue.id )
			{
				if (!isStringChanged(oldValue.name, newValue.name))
				{
					isChanged = false;
				}
			}
		}
		return isChanged;
	}
	
	/**
	 * Markets match on type, url, date range and action.
	 */
	private static boolean isMarketChanged(Market oldValue, Market newValue)
	{
		boolean isChanged = true;
		if ( (oldValue == null) && (newValue == null) )
		{
			isChanged = false;
		}
		else if ( (oldValue == null) || (newValue == null) )
		{
			isChanged = true;
		}
		else
		{
			if ( oldValue.type == newValue.type )
			{
				if (!isStringChanged(oldValue.url, newValue.url))
				{
					if (!isDateRangeChanged(oldValue.range, newValue.range))
					{
						if ( oldValue.action == newValue.action )
						{
							isChanged = false;
						}	
					}
				}
			}
		}
		return isChanged;
	}
	
	/**
	 * A missing Text is treated as equal to one whose desc is null or empty. For example, null
	 * versus a Text with desc "" is unchanged, and its range is ignored in that case. A non-empty
	 * desc on only one side is a change.
	 */
	private static boolean isTextChanged(Text oldValue, Text newValue)
	{
		boolean isChanged = true;
		if ( (oldValue == null) && (newValue == null) )
		{
			isChanged = false;
		}
		else if ( (oldValue == null) || (newValue == null) )
		{
			isChanged = true;
			if ( (oldValue == null) && (newValue != null) )
			{
				if(TextUtils.isEmpty(newValue.desc))
				{
					isChanged = false;
				}
			}else if((oldValue != null) && (newValue == null))
			{
				if(TextUtils.isEmpty(oldValue.desc))
				{
					isChanged = false;
				}
			}
		}
		else
		{
			if (!isStringChanged(oldValue.desc, newValue.desc))
			{
				if (!isDateRangeChanged(oldValue.range, newValue.range))
				{
					isChanged = false;
				}	
			}
		}
		return isChanged;
	}
	
	/**
	 * Compares only begin and end.
	 */
	private static boolean isDateRangeChanged(DateRange oldValue, DateRange newValue)
	{
		boolean isChanged = true;
		if ( (oldValue == null) && (newValue == null) )
		{
			isChanged = false;
		}
		else if ( (oldValue == null) || (newValue == null) )
		{
			isChanged = true;
		}
		else
		{
			if ( oldValue.begin == newValue.begin )
			{
				if ( oldValue.end == newValue.end )
				{
					isChanged = false;
				}	
			}
		}
		return isChanged;
	}
	
	/**
	 * Red points match on id and date range.
	 */
	private static boolean isRedPointChanged(RedPoint oldValue, RedPoint newValue)
	{
		boolean isChanged = true;
		if ( (oldValue == null) && (newValue == null) )
		{
			isChanged = false;
		}
		else if ( (oldValue == null) || (newValue == null) )
		{
			isChanged = true;
		}
		else
		{
			if ( oldValue.id == newValue.id )
			{
				if (!isDateRangeChanged(oldValue.range, newValue.range))
				{
					isChanged = false;
				}	
			}
		}
		return isChanged;
	}
	
	/**
	 * Null-safe equals: two nulls match and a single null differs.
	 */
	private static boolean isStringChanged(String oldValue, String newValue)
	{
		boolean isChanged = true;
		if ( (oldValue == null) && (newValue == null) )
		{
			isChanged = false;
		}
		else if ( (oldValue == null) || (newValue == null) )
		{
			isChanged = true;
		}
		else
		{
			isChanged = !(oldValue.equals(newValue));
		}
		return isChanged;
	}
	
	/**
	 * Image sequences match on image count, zip string and inter-frame time.
	 */
	protected static boolean isImageSeqChanged(ImageSeq oldValue, ImageSeq newValue)
	{
		boolean isChanged = true;
		if ( (oldValue == null) && (newValue == null) )
		{
			isChanged = false;
		}
		else if ( (oldValue == null) || (newValue == null) )
		{
			isChanged = true;
		}
		else
		{
			if ( oldValue.imageNum == newValue.imageNum )
			{
				if (!isStringChanged(oldValue.dynamicImageZip, newValue.dynamicImageZip))
				{
					if ( oldValue.interFrameTime == newValue.interFrameTime )
					{
						isChanged = false;
					}	
				}
			}
		}
		return isChanged;
	}

	/**
	 * Status values match on flag and refreshPeriod.
	 */
	private static boolean isStatusChanged(Status oldValue, Status newValue)
	{
		boolean isChanged = true;
		if ( (oldValue == null) && (newValue == null) )
		{
			isChanged = false;
		}
		else if ( (oldValue == null) || (newValue == null) )
		{
			isChanged = true;
		}
		else
		{
			if ( oldValue.flag == newValue.flag )
			{
				if ( oldValue.refreshPeriod == newValue.refreshPeriod )
				{
					isChanged = false;
				}	
			}
		}
		return isChanged;
	}
	
	/**
	 * H5 entries match on basic, range, text and bussType.
	 */
	private static boolean isH5InfoChanged(H5Info oldValue, H5Info newValue)
	{
		boolean isChanged = true;
		if ( (oldValue == null) && (newValue == null) )
		{
			isChanged = false;
		}
		else if ( (oldValue == null) || (newValue == null) )
		{
			isChanged = true;
		}
		else
		{
			if (!isBasicChanged(oldValue.basic, newValue.basic))
			{
				if (!isDateRangeChanged(oldValue.range, newValue.range))
				{
					if(!isTextChanged(oldValue.text, newValue.text))
					{
						if(oldValue.bussType == newValue.bussType){
							isChanged = false;
						}
					}
				}
			}
		}
		return isChanged;
	}
	
	/**
	 * Compares status first, then pic. pic goes through isTextChanged, so a null pic and one with
	 * an empty desc are treated the same. Finally it compares vecH5Info as a list of rows: the
	 * outer sizes, each row's size, then each entry pairwise.
	 */
	public static boolean isPersonalCenterChanged(GetPersonalCenterRsp oldValue, GetPersonalCenterRsp newValue)
	{
		boolean isChanged = true;
		if ( (oldValue == null) && (newValue == null) )
		{
			isChanged = false;
		}
		else if ( (oldValue == null) || (newValue == null) )
		{
			isChanged = true;
		}
		else
		{
			if (!isStatusChanged(oldValue.status, newValue.status))
			{
				// 图片相同时继续比较
				if (!isTextChanged(oldValue.pic, newValue.pic))
				{
					if ( (oldValue.vecH5Info == null) && (newValue.vecH5Info == null) )
					{
						isChanged = false;
					}		
					else if ( (oldValue.vecH5Info == null) || (newValue.vecH5Info == null) )
					{
						isChanged = true;
					}
					else
					{
						if ( oldValue.vecH5Info.size() == newValue.vecH5Info.size() )
						{
							isChanged = false;
						}
						else
						{
							isChanged = true;
						}
						
						if (!isChanged)
						{
							for (int i = 0; i < oldValue.vecH5Info.size(); i++)
							{
								ArrayList<H5Info> oldList = oldValue.vecH5Info.get(i);
								ArrayList<H5Info> newList = newValue.vecH5Info.get(i);
								// A row size mismatch ends the whole scan at once.
								if(oldList.size() != newList.size()){
									isChanged = true;
									break;
								}
								for(int j = 0 ; j < oldList.size() ; j++)
								{
									if (isH5InfoChanged(oldList.get(j), newList.get(j)))
									{
										isChanged = true;
										// This break leaves only the inner loop. The check below
										// carries the result out of the outer loop.
										break;
									}
								}
								if (isChanged)
								{
									break;
								}
							}
						}
					}
				}
			}
		}
		return isChanged;
	}
}
