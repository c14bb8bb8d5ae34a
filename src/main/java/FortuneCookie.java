/*
 * Shows a random fortune on a small device, with an optional advertising banner. startApp reads a
 * resource, records the start time and fetches a banner Vector through y.a(this). If that Vector
 * is null, it builds an error message and ends the MIDlet; otherwise firstform builds the opening
 * screen. Every later step goes through actionPerformed, which compares the incoming object
 * against the four command fields by identity. Exit ends the MIDlet, Open builds secondform, Back
 * rebuilds firstform, and the ad command opens a URL if it comes within ten minutes of startTime.
 * banner() must run before firstform, because firstform reads bannerImage and actionPerformed
 * reads banners and startTime.
 */
import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * All UI state lives in the fields below. Every screen is built new each time it is shown rather
 * than kept, so a Back press produces a fresh first form.
 */
public class FortuneCookie extends MIDlet implements ax {

	/**
	 * actionPerformed matches commands with ==, not equals, so the instance stored here must be
	 * the same one handed to the buttons and forms.
	 */
	private at exitCommand = new at("Exit");
	/**
	 * Only the South button of the first form carries this command. Pressing it leads to
	 * secondform and a new random draw.
	 */
	private at openCommand = new at("Open Fortune Cookie");
	/**
	 * Only secondform attaches this, and it leads back to firstform.
	 */
	private at backCommand = new at("Back");
	/**
	 * A single generator is kept for the whole run, so successive Open presses continue one
	 * sequence instead of reseeding each time.
	 */
	private Random random = new Random();
	/**
	 * secondform indexes this array with a value in [0, length), so entries can be added or
	 * removed freely as long as at least one remains.
	 */
	private String[] fortunes = {
	"Welcome -  is a powerful word",
	"A dubious friend may be an enemy in camouflage",
	"A feather in the hand is better than a bird in the air",
	"A fresh start will put you on your way",
	"A friend asks only for your time not your money",
	"A friend is a present you give yourself",
	"A gambler not only will lose what he has, but also will lose what he doesn\u2019t have",
	"A golden egg of opportunity falls into your lap this month",
	"A good time to finish up old tasks",
	"A hunch is creativity trying to tell you something",
	"A light heart carries you through all the hard times",
	"A new perspective will come with the new year",
	"A person is never to old to learn",
	"A person of words and not deeds is like a garden full of weeds",
	"A pleasant surprise is waiting for you",
	"A smile is your personal welcome mat",
	"A smooth long journey! Great expectations",
	"A soft voice may be awfully persuasive",
	"A truly rich life contains love and art in abundance",
	"Accept something that you cannot change, and you will feel better",
	"Adventure can be real happiness",
	"Advice is like kissing. It costs nothing and is a pleasant thing to do",
	"Advice, when most needed, is least heeded",
	"All the effort you are making will ultimately pay off",
	"All the troubles you have will pass away very quickly",
	"All will go well with your new project",
	"All your hard work will soon pay off",
	"Allow compassion to guide your decisions",
	"An agreeable romance might begin to take on the appearance",
	"An important person will offer you support",
	"An inch of time is an inch of gold",
	"Be careful or you could fall for some tricks today",
	"Beauty in its various forms appeals to you",
	"Because you demand more from yourself, others respect you deeply",
	"Believe in yourself and others will too",
	"Believe it can be done",
	"Better ask twice than lose yourself once",
	"Carve your name on your heart and not on marble",
	"Change is happening in your life, so go with the flow!",
	"Competence like yours is underrated",
	"Congratulations! You are on your way",
	"Could I get some directions to your heart?",
	"Courtesy begins in the home",
	"Courtesy is contagious",
	"Curiosity kills boredom. Nothing can kill curiosity",
	"Dedicate yourself with a calm mind to the task at hand",
	"Depart not from the path which fate has you assigned",
	"Determination is what you need now",
	"Disbelief destroys the magic",
	"Distance yourself from the vain",
	"Do not be intimidated by the eloquence of others",
	"Do not let ambitions overshadow small success",
	"Do not make extra work for yourself",
	"Do not underestimate yourself. Human beings have unlimited potentials",
	"Don\u2019t be discouraged, because every wrong attempt discarded is another step forward",
	"Don\u2019t confuse recklessness with confidence",
	"Don\u2019t just spend time. Invest it",
	"Don\u2019t just think, act!",
	"Don\u2019t let friends impose on you, work calmly and silently",
	"Don\u2019t let the past and useless detail choke your existence",
	"Don\u2019t let your limitations overshadow your talents",
	"Don\u2019t worry; prosperity will knock on your door soon",
	"Each day, compel yourself to do something you would rather not do",
	"Education is the ability to meet life\u2019s situations",
	"Emulate what you admire in your parents",
	"Emulate what you respect in your friends",
	"Every flower blooms in its own sweet time",
	"Every wise man started out by asking many questions",
	"Everyday in your life is a special occasion",
	"Failure is the chance to do better next time",
	"Feeding a cow with roses does not get extra appreciation",
	"For hate is never conquered by hate. Hate is conquered by love",
	"Fortune Not Found: Abort, Retry, Ignore?",
	"From listening comes wisdom and from speaking repentance",
	"From now on your kindness will lead you to success",
	"Get your mind set \u2014 confidence will lead you on",
	"Get your mind set\u2026confidence will lead you on",
	"Go take a rest; you deserve it",
	"Good news will be brought to you by mail",
	"Good news will come to you by mail",
	"Good to begin well, better to end well",
	"Happiness begins with facing life with a smile and a wink",
	"Happiness will bring you good luck",
	"Happy life is just in front of you",
	"Hard words break no bones, fine words butter no parsnips",
	"Have a beautiful day",
	"He who expects no gratitude shall never be disappointed",
	"He who knows he has enough is rich",
	"Help! I\u2019m being held prisoner in a chinese bakery!",
	"How you look depends on where you go",
	"I learn by going where I have to go",
	"If a true sense of value is to be yours it must come through service",
	"If certainty were truth, we would never be wrong",
	"If you continually give, you will continually have",
	"If you look in the right places, you can find some good offerings",
	"If you think you can do a thing or think you can\u2019t do a thing, you\u2019re right",
	"If your desires are not extravagant, they will be granted",
	"If your desires are not to extravagant they will be granted",
	"In order to take, one must first give",
	"In the end all things will be known",
	"It could be better, but its[sic] good enough",
	"It is better to deal with problems before they arise",
	"It is honorable to stand up for what is right, however unpopular it seems",
	"It is worth reviewing some old lessons",
	"It takes courage to admit fault",
	"It\u2019s time to get moving. Your spirits will lift accordingly",
	"Keep your face to the sunshine and you will never see shadows",
	"Let the world be filled with tranquility and goodwill",
	"Listen not to vain words of empty tongue",
	"Listen to everyone. Ideas come from everywhere",
	"Living with a commitment to excellence shall take you far",
	"Long life is in store for you",
	"Love is a warm fire to keep the soul warm",
	"Love is like sweet medicine, good to the last drop",
	"Love lights up the world",
	"Love truth, but pardon error",
	"Man is born to live and not prepared to live",
	"Many will travel to hear you speak",
	"Meditation with an old enemy is advised",
	"Miles are covered one step at a time",
	"Nature, time and patience are the three great physicians",
	"Never fear! The end of something marks the start of something new",
	"New ideas could be profitable",
	"New people will bring you new realizations, especially about big issues",
	"No one can walk backwards into the future",
	"Now is a good time to buy stock",
	"Now is the time to go ahead and pursue that love interest!",
	"Now is the time to try something new",
	"Others can help you now",
	"Pennies from heaven find their way to your doorstep this year!",
	"People are attracted by your Delicate features",
	"People find it difficult to resist your persuasive manner",
	"Perhaps you\u2019ve been focusing too much on saving",
	"Physical activity will dramatically improve your outlook today",
	"Place special emphasis on old friendship",
	"Practice makes perfect",
	"Protective measures will prevent costly disasters",
	"Put your mind into planning today. Look into the future",
	"Remember to share good fortune as well as bad with your friends",
	"Rest has a peaceful effect on your physical and emotional health",
	"Resting well is as important as working hard",
	"Romance moves you in a new direction",
	"Savor your freedom \u2014 it is precious",
	"Say hello to others. You will have a happier day",
	"Self-knowledge is a life long process",
	"Share your joys and sorrows with your family",
	"Sloth makes all things difficult; industry all easy",
	"Small confidences mark the onset of a friendship",
	"Society prepares the crime; the criminal commits it",
	"Someone you care about seeks reconciliation",
	"Soon life will become more interesting",
	"Stand tall. Don\u2019t look down upon yourself",
	"Stop searching forever, happiness is just next to you",
	"Success is a journey, not a destination",
	"Success is going from failure to failure without loss of enthusiasm",
	"Take care and sensitivity you show towards others will return to you",
	"Take the high road",
	"The austerity you see around you covers the richness of life like a veil",
	"The best prediction of future is the past",
	"The change you started already have far-reaching effects. Be ready",
	"The first man gets the oyster, the second man gets the shell",
	"The harder you work, the luckier you get",
	"The night life is for you",
	"The one that recognizes the illusion does not act as if it is real",
	"The only people who never fail are those who never try",
	"The person who will not stand for something will fall for anything",
	"The philosophy of one century is the common sense of the next",
	"The saints are the sinners who keep on trying",
	"The secret to good friends is no secret to you",
	"The small courtesies sweeten life, the greater ennoble it",
	"The smart thing to do is to begin trusting your intuitions",
	"The strong person understands how to withstand substantial loss",
	"The sure way to predict the future is to invent it",
	"The truly generous share, even with the undeserving",
	"The value lies not within any particular thing, but in the desire placed on that thing",
	"The weather is wonderful",
	"There is no mistake so great as that of being always right",
	"There is no wisdom greater than kindness",
	"There is not greater pleasure than seeing your lived ones prosper",
	"There\u2019s no such thing as an ordinary cat",
	"Things don\u2019t just happen; they happen just",
	"Those who care will make the effort",
	"Time and patience are called for many surprises await you!",
	"Time is precious, but truth is more precious than time",
	"To know oneself, one should assert oneself",
	"Today is the conserve yourself, as things just won\u2019t budge",
	"Today, your mouth might be moving but no one is listening",
	"Tonight you will be blinded by passion",
	"Use your eloquence where it will do the most good",
	"Welcome change",
	"Well done is better than well said",
	"What\u2019s hidden in an empty box?",
	"What\u2019s yours in mine, and what\u2019s mine is mine",
	"When your heart is pure, your mind is clear",
	"Wish you happiness",
	"You always bring others happiness",
	"You are a person of another time",
	"You are a talented storyteller",
	"You are admired by everyone for your talent and ability",
	"You are almost there",
	"You are busy, but you are happy",
	"You are generous to an extreme and always think of the other fellow",
	"You are going to have some new clothes",
	"You are in good hands this evening",
	"You are modest and courteous",
	"You are never selfish with your advice or your help",
	"You are next in line for promotion in your firm",
	"You are offered the dream of a lifetime. Say yes!",
	"You are open-minded and quick to make new friends",
	"You are solid and dependable",
	"You are soon going to change your present line of work",
	"You are talented in many ways",
	"You are the master of every situation",
	"You are very expressive and positive in words, act and feeling",
	"You are working hard",
	"You begin to appreciate how important it is to share your personal beliefs",
	"You desire recognition and you will find it",
	"You have a deep appreciation of the arts and music",
	"You have a deep interest in all that is artistic",
	"You have a friendly heart and are well admired",
	"You have a shrewd knack for spotting insincerity",
	"You have a yearning for perfection",
	"You have an active mind and a keen imagination",
	"You have an ambitious nature and may make a name for yourself",
	"You have an unusual equipment for success, use it properly",
	"You have exceeded what was expected",
	"You have the power to write your own fortune",
	"You have yearning for perfection",
	"You know where you are going and how to get there",
	"You look pretty",
	"You love challenge",
	"You love chinese food",
	"You make people realize that there exist other beauties in the world",
	"You never hesitate to tackle the most difficult problems",
	"You seek to shield those you love and like the role of provider",
	"You should be able to make money and hold on to it",
	"You should be able to undertake and complete anything",
	"You understand how to have fun with others and to enjoy your solitude",
	"You will always be surrounded by true friends",
	"You will always get what you want through your charm and personality",
	"You will always have good luck in your personal affairs",
	"You will be a great success both in the business world and society",
	"You will be blessed with longevity",
	"You will be successful in your work",
	"You will be traveling and coming into a fortune",
	"You will be unusually successful in business",
	"You will become a great philanthropist in your later years",
	"You will become more and more wealthy",
	"You will enjoy good health",
	"You will enjoy good health; you will be surrounded by luxury",
	"You will find great contentment in the daily, routine activities",
	"You will have a fine capacity for the enjoyment of life",
	"You will have gold pieces by the bushel",
	"You will inherit a large sum of money",
	"You will make change for the better",
	"You will soon be surrounded by good friends and laughter",
	"You will take a chance in something in near future",
	"You will travel far and wide, both pleasure and business",
	"You will travel far and wide,both pleasure and business",
	"Your abilities are unparalleled",
	"Your ability is appreciated",
	"Your ability to juggle many tasks will take you far",
	"Your biggest virtue is your modesty",
	"Your character can be described as natural and unrestrained",
	"Your difficulties will strengthen you",
	"Your dreams are never silly; depend on them to guide you",
	"Your dreams are worth your best efforts to achieve them",
	"Your energy returns and you get things done",
	"Your family is young, gifted and attractive",
	"Your first love has never forgotten you",
	"Your happiness is before you, not behind you! Cherish it",
	"Your hard work will payoff today",
	"Your heart will always make itself known through your words",
	"Your home is the center of great love",
	"Your ideals are well within your reach",
	"Your infinite capacity for patience will be rewarded sooner or later",
	"Your leadership qualities will be tested and proven",
	"Your life will be happy and peaceful",
	"Your life will get more and more exciting",
	"Your love life will be happy and harmonious",
	"Your love of music will be an important part of your life",
	"Your loyalty is a virtue, but not when it\u2019s wedded with blind stubbornness",
	"Your mind is creative, original and alert",
	"Your mind is your greatest asset",
	"Your quick wits will get you out of a tough situation",
	"Your success will astonish everyone",
	"Your talents will be recognized and suitably rewarded",
	"Your work interests can capture the highest status or prestige"
	};
	/**
	 * This command is attached to a button and the form only when bannerImage is non-null, so
	 * without a banner image it can never reach actionPerformed.
	 */
	private at adCommand = new at("Click Ad");
	/**
	 * The code expects an Image at index 0 and a URL String at index 1. A null value here makes
	 * startApp end the MIDlet before any form is built.
	 */
	private Vector banners;
	/**
	 * This stays null when banners is null or its first element is null, and firstform then leaves
	 * out the North ad button entirely.
	 */
	private br bannerImage;
	/**
	 * It is set just before banner() runs, so time spent fetching the banners counts against the
	 * ten-minute ad window checked in actionPerformed.
	 */
	private long startTime;

	/**
	 * This is called only from startApp when banners is null, right before the MIDlet ends itself.
	 * The message label goes into the "Center" slot of an object titled "Error", and y() is called
	 * last.
	 */
	public void nointernet() {
		ar label = new ar(1, 5, 0);
		label.a(false);
		label.a_13("No internet connection avilable");
		bp dialog = new bp("Error");
		dialog.a(new bo());
		dialog.a("Center", label);
		dialog.m(0);
		dialog.a(5000L);
		dialog.y();
	}

	/**
	 * When banners comes back null, image stays null and bannerImage is left untouched. A non-null
	 * but empty Vector would make elementAt(0) throw ArrayIndexOutOfBoundsException, so a non-null
	 * result needs at least one element.
	 */
	public void banner() {
		banners = y.a(this);
		Image image = null;
		if (banners != null) {
			// The cast requires element 0 to be an Image or null. Any other type throws
			// ClassCastException here.
			image = (Image) banners.elementAt(0);
		}
		if (image != null) {
			// bannerImage is assigned only on this path, so a null image keeps whatever value it
			// had before.
			bannerImage = br.b(image);
		}
	}
	
	/**
	 * This builds the opening form from scratch on each call, from startApp and after Back. Its ad
	 * button therefore reflects bannerImage as it is at that moment.
	 */
	public void firstform() {
		bm form = new bm("Fortune Cookie");
		form.a(bh.a(1000));
		form.a(new bo());

		// openCommand reaches actionPerformed through this button, which leads to secondform.
		h openButton = new h(openCommand);
		openButton.d(4);
		form.a("South", openButton);

		// This guard is the only place the ad path is enabled. Both the North button and the
		// form's own copy of adCommand depend on the banner image having loaded.
		if (bannerImage != null) {
			h adButton = new h(adCommand);
			adButton.d(4);
			adButton.a(bannerImage);
			adButton.a_13("");
			form.a("North", adButton);
			form.f(adCommand);
		}

		// Exit is attached to every form, both here and in secondform, so the user can leave from
		// either screen.
		form.f(exitCommand);
		// Passing this, the object whose actionPerformed handles all four commands, comes after
		// every command has been added. y() is called only once the form is complete.
		form.a(this);

		form.y();
	}

	/**
	 * Each call draws a new index, so Back followed by Open usually shows a different fortune,
	 * though repeats are possible.
	 */
	public void secondform() {
		// fortunes must not be empty, or the % throws ArithmeticException. Math.abs folds a
		// negative remainder onto the positive side: for 10 entries, a draw of -23 gives |-3| = 3.
		int i = Math.abs(random.nextInt() % fortunes.length);

		bm form = new bm("Your Fortune:");
		form.a(bh.a(1000));
		form.a(new bo());

		h backButton = new h(backCommand);
		backButton.d(4);
		form.a("South", backButton);

		// i lies in [0, fortunes.length), so this lookup cannot go out of bounds.
		ar label = new ar(fortunes[i]);
		label.a(false);
		form.a("Center", label);

		// Only backCommand and exitCommand are attached here, so the ad command is unavailable on
		// the fortune screen.
		form.f(backCommand);
		form.f(exitCommand);
		form.a(this);

		form.y();
	}

	/**
	 * Under MIDP, startApp also runs when a paused MIDlet resumes. On resume, startTime is reset
	 * and the banners are fetched again, which restarts the ten-minute ad window.
	 */
	public void startApp() {
		ab.a(this);

		try {
			// Only the first entry listed by a_2() is used. An empty listing would throw
			// ArrayIndexOutOfBoundsException, which this catch does not cover.
			bj rs = bj.a("/fortune.res");
			ag.a().a(rs.a_4(rs.a_2()[0]));
		} catch (IOException e) {
			// the app still runs without its resource file
		}

		// The timestamp is taken before the fetch in banner(). For example, a fetch taking 30000
		// ms leaves 570000 ms of ad window once the first form appears.
		startTime = System.currentTimeMillis();
					
		banner();

		// A null Vector is the only case treated as failure. A non-null Vector with a null image
		// still reaches firstform, just without the ad button.
		if (banners == null) {
			nointernet();
			// destroyApp does nothing here. notifyDestroyed is what tells the platform the MIDlet
			// has ended, and the return keeps firstform from building a form afterwards.
			destroyApp(false);
			notifyDestroyed();
			return;
		}

		firstform();
	}

	/**
	 * No state is released on pause. A later startApp rebuilds everything anyway.
	 */
	public void pauseApp() {
	}

	/**
	 * Both exit paths call this before notifyDestroyed. Since it is empty, any cleanup added here
	 * would run on those paths.
	 */
	public void destroyApp(boolean unconditional) {
	}

	/**
	 * The checks are separate ifs rather than else-ifs. Because the four command fields are
	 * distinct instances compared with ==, at most one branch runs for any event. After
	 * notifyDestroyed in the exit branch, the remaining checks simply fail.
	 */
	public void actionPerformed(ak e) {
		at cmd = e.a_2();

		if (cmd == exitCommand) {
			destroyApp(false);
			notifyDestroyed();
		}

		if (cmd == openCommand) {
			secondform();
		}

		if (cmd == backCommand) {
			firstform();
		}

		// This branch can only fire when firstform added the ad button, which means bannerImage,
		// and therefore banners, were non-null.
		if (cmd == adCommand) {
			/*
				send user to advertisers page if they click, 
				but only for 10 minutes (600 seconds) after 
				starting. 
			 */
			if ((System.currentTimeMillis() - startTime) < 600000) {
				// This read sits outside the try, so banners must hold at least two elements. A
				// one-element Vector throws ArrayIndexOutOfBoundsException, and a non-String
				// throws ClassCastException.
				String url = (String) banners.elementAt(1);
				if (url != null && !url.equals("")) {
					try {
						// MIDP's platformRequest returns true when the MIDlet must exit before the
						// request can proceed, so only then does the app end itself. A false
						// result leaves the first form in place.
						if (platformRequest(url)) {
							destroyApp(false);
							notifyDestroyed();
						}
					} catch (Exception ex) {
						// whatever happened, we'll give up.
						return;
					}
				}
			}
		}
	}
}
