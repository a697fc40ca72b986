/*
 * Checks the two feed parsers and the HTTP helper without any screen. A good reply is read fully,
 * a status other than success yields nothing, and one bad record empties the whole feed. The HTTP
 * test then provokes each failure marker in turn using local sockets and a small server.
 */
package com.eltevo.wellbeingplus;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedAndHttpTest {

	@Test
	public void inspirationFeedReadsItemsOnlyFromAGoodFeed() throws Exception {
		GLOBAL.HWYImageBaseURL = "http://img";
		InspirtationFeedHandler h = new InspirtationFeedHandler();
		// org.json accepts single quotes and unquoted keys; the capitalised Success shows that the
		// status check ignores case.
		h.parseInspirationFeed(new JSONObject("{status:'Success',data:[{ImageString:'/a.png',Title:'Walk'},{ImageString:'/b.png',Title:'Sleep'}]}"));
		assertEquals(2, h.feed.getList().size());
		assertEquals("http://img/a.png", h.feed.getList().get(0).getInspirationImagePath());
		assertEquals("Sleep", h.feed.getList().get(1).getInspirationImageTitle());

		h = new InspirtationFeedHandler();
		h.parseInspirationFeed(new JSONObject("{status:'fail',data:[{ImageString:'/a.png',Title:'Walk'}]}"));
		assertEquals(0, h.feed.getList().size());

		h = new InspirtationFeedHandler();
		// The second record lacks Title, so the whole feed, including the good first record, is
		// discarded.
		h.parseInspirationFeed(new JSONObject("{status:'success',data:[{ImageString:'/a.png',Title:'Walk'},{ImageString:'/b.png'}]}"));
		assertEquals(0, h.feed.getList().size());
	}

	/**
	 * Builds one focus-area record around the given actionQueue contents; an empty string gives an
	 * area with no actions.
	 */
	static String area(String actions) {
		return "{memberFocusAreaID:11,displayOrder:1,id:1,focusAreaImageUrl:'u_NF_Small.png',stageImageUrl:'s.png',"
				+ "focusAreaName:'Eat Well',status:'Planning',description:'Eat',actionQueue:[" + actions + "]}";
	}

	static final String ACTION = "{id:101,actionType:'Do / Try',text:'Try',actionData:'',actionable:true,completed:false,focusAreaid:1,priority:4,sequence:1,url:''}";

	@Test
	public void focusAreaFeedReadsAreasWithTheirActionsOnlyFromAGoodFeed() throws Exception {
		FocusAreaFeedHandler h = new FocusAreaFeedHandler();
		h.parseFocusAreaFeed(new JSONObject("{status:'success',data:[" + area(ACTION) + "," + area("") + "]}"));
		assertEquals(2, h.feed.getList().size());
		FocusArea first = h.feed.getItem(0);
		assertEquals(11, first.getMemberFocusAreadID());
		assertEquals("u_NF_Small.png", first.getFocusAreaImageUrl());
		assertEquals("Do / Try", first.objFocusAreaActionQueueFeed.getList().get(0).getActionType());
		assertEquals(4, first.objFocusAreaActionQueueFeed.getList().get(0).getPriority());
		assertEquals(0, h.feed.getItem(1).objFocusAreaActionQueueFeed.getList().size());

		h = new FocusAreaFeedHandler();
		h.parseFocusAreaFeed(new JSONObject("{status:'fail',data:[" + area(ACTION) + "]}"));
		assertEquals(0, h.feed.getList().size());

		h = new FocusAreaFeedHandler();
		// The second area's only action has just an id, so reading actionData throws and the feed
		// ends up empty.
		h.parseFocusAreaFeed(new JSONObject("{status:'success',data:[" + area(ACTION) + "," + area("{id:5}") + "]}"));
		assertEquals(0, h.feed.getList().size());
	}

	@Test
	public void returnJsonMarksEachKindOfFailure() throws Exception {
		int refused;
		// Binding to port 0 picks a free port, and closing it leaves a port nothing listens on.
		// The connection is refused and the ConnectException maps to UNKNOWN_HOST.
		try (ServerSocket s = new ServerSocket(0)) {
			refused = s.getLocalPort();
		}
		GLOBAL.returnJSON("http://127.0.0.1:" + refused + "/x");
		assertEquals("UNKNOWN_HOST", GLOBAL.strJSONMessage);

		int saved = GLOBAL.TIMEOUT;
		// A short timeout keeps the test quick; the finally restores the old value for later
		// tests.
		GLOBAL.TIMEOUT = 300;
		// accept is never called, but the system still completes the connection, so the request
		// waits for a reply that never comes and the read times out.
		try (ServerSocket silent = new ServerSocket(0)) {
			GLOBAL.returnJSON("http://127.0.0.1:" + silent.getLocalPort() + "/x");
			assertEquals("CONNECTION_TIMEOUT", GLOBAL.strJSONMessage);
		} finally {
			GLOBAL.TIMEOUT = saved;
		}

		HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		failing.createContext("/", ex -> {
			// Status 500 with length -1 sends no body; the empty JSONObject makes postJSON take
			// the POST path.
			ex.sendResponseHeaders(500, -1);
			ex.close();
		});
		failing.start();
		try {
			GLOBAL.postJSON("http://127.0.0.1:" + failing.getAddress().getPort() + "/x", new JSONObject());
			assertEquals("ERROR", GLOBAL.strJSONMessage);
		} finally {
			failing.stop(0);
		}
	}
}
