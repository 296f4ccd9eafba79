// Stand-in for the API library's WallImage resource: only the fields the app reads.
package com.jalladex.studentlifemobileapi.resource.subresource;

import java.util.ArrayList;
import java.util.List;

public class WallImage
{
	public String url;
	public String thumb_url;

	public static List<String> getImagesUrl(List<WallImage> images)
	{
		List<String> urls = new ArrayList<>();
		if (images != null)
		{
			for (WallImage image : images)
			{
				urls.add(image.url);
			}
		}
		return urls;
	}

	public static List<String> getImagesThumbUrl(List<WallImage> images)
	{
		List<String> urls = new ArrayList<>();
		if (images != null)
		{
			for (WallImage image : images)
			{
				urls.add(image.thumb_url);
			}
		}
		return urls;
	}

	public static String getImageUrl(List<WallImage> images)
	{
		return images == null || images.isEmpty() ? null : images.get(0).url;
	}

	public static String getImageThumbUrl(List<WallImage> images)
	{
		return images == null || images.isEmpty() ? null : images.get(0).thumb_url;
	}

	public static boolean hasMultiImages(List<WallImage> images)
	{
		return images != null && images.size() > 1;
	}
}
