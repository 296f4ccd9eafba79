// Stand-in for the API library's SchoolCampaign resource: only the fields the app reads.
package com.jalladex.studentlifemobileapi.resource;

import app.common.Pair;

import java.util.List;

public class SchoolCampaign
{
	public int id;
	public String name;
	public String description;
	public String campaign_image_url;
	public int link_count;
	public List<Pair<String, Integer>> link_data;
	public int img_count;
	public List<Pair<String, String>> img_data;
	public int vid_count;
	public List<String> vid_data;
}
