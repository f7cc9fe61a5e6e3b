/*
 * Decodes a GIF, from a byte array or a stream, on its own thread into a linked list of
 * density-scaled Bitmap frames. run calls decodeStream, which reads the header and global color
 * table, and then readContents dispatches each block. Control extensions set per-frame fields that
 * readImage consumes; readImage LZW-decodes the pixels, composites them over the previous frame by
 * disposal method and appends a GifFrame. The listener, which must also be a View, gets onDecode
 * after each frame with the running count and once at the end with -1. nextFrame and getFirstFrame
 * read the shared list while decoding may still continue.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

final class GifDecoder extends Thread {
	public int width; // full image width
	public int height; // full image height
	private boolean hasGlobalColorTable; // global color table used
	private int globalColorTableSize; // size of global color table
	private int[] globalColorTable;
	private int[] localColorTable;
	/**
	 * Points at either the local or the global table for the frame being decoded, with its
	 * transparent entry zeroed while that frame is copied.
	 */
	private int[] activeColorTable; // active color table
	private int backgroundIndex; // background color index
	private int backgroundColor; // background color
	/**
	 * The previous frame's background color, used to clear that frame's area when its disposal
	 * method is 2.
	 */
	private int lastBackgroundColor;
	private boolean hasLocalColorTable; // local color table flag
	private boolean interlace; // interlace flag
	private int localColorTableSize; // size of local color table
	private int frameX, frameY, frameWidth, frameHeight;// current frame dimensions
	/**
	 * Position and size of the previous frame, which is the area a disposal method of 2 clears.
	 */
	private int lastX, lastY, lastWidth, lastHeight;
	private int lastDisposalMethod; // previous disposal code
	/**
	 * previousImage is the unscaled composite that the next frame is drawn over; currentImage is
	 * the frame just built.
	 */
	private Bitmap previousImage, currentImage;
	private InputStream inputStream;
	/**
	 * Head of the singly linked frame list; each new frame is appended at the tail.
	 */
	private GifFrame firstFrame;
	private GifFrame currentFrame = null;
	private GifDecodeListener listener;
	/**
	 * Makes the first nextFrame call return the head without advancing.
	 */
	private boolean started = false;
	private int status; // read status code (STATUS_OK, STATUS_FORMAT_ERROR...)
	private byte[] data;
	private int frameCount;
	/**
	 * A sub-block length is a single byte, so 256 bytes always holds the largest block of 255.
	 */
	private byte[] block = new byte[256]; // current data block
	private int blockSize = 0; // block size
	// last graphic control extension info
	private int disposalMethod = 0; // disposal method for last frame
	private boolean hasTransparency = false; // transparent color if given
	private int transparentIndex; // transparent color index
	private int delay = 0; // delay in milliseconds
	/**
	 * prefixTable and suffixTable form the LZW string table, where each code is a prefix code plus
	 * one final byte. pixelStack holds a string's bytes in reverse while it is expanded. pixels
	 * holds one frame's color indices and is reused when it is already large enough.
	 */
	private short[] prefixTable;
	private byte[] suffixTable;
	private byte[] pixelStack;
	private byte[] pixels;

	/**
	 * Only stores the input; decoding starts when the thread runs.
	 */
	public GifDecoder(byte[] data, GifDecodeListener listener) {
		this.data = data;
		this.listener = listener;
	}

	/**
	 * Walks index links from the head and returns null when the list is shorter, for example index
	 * 3 with two frames.
	 */
	private Bitmap getFrameBitmap(int index) {
		Bitmap rtn = null;
		GifFrame frame = firstFrame;
		int i = 0;

		while (frame != null) {

			if (i == index) {
				break;
			}

			frame = frame.next;
			i++;
		}

		if (frame != null) {
			rtn = frame.image;
		}

		return rtn;
	}

	/**
	 * Reads GIF image from stream
	 * 
	 * @return read status code, 0 if ok
	 */
	private int decodeStream() {
		// Resets parse state so a decode starts from an empty frame list.
		status = 0; // reset status
		frameCount = 0;
		firstFrame = null;

		globalColorTable = null;
		localColorTable = null;

		if (inputStream != null) {
			// read header & logical screen descriptor
			String id = "";

			// The first six bytes are signature and version, but only the three-byte signature is
			// checked.
			for (int i = 0; i < 6; i++) {
				id += (char) readByte();
			}

			if (!id.startsWith("GIF")) {
				status = 1;// STATUS_FORMAT_ERROR 表示格式错误
			} else {
				width = readShort();
				height = readShort();

				int packed = readByte();

				hasGlobalColorTable = (packed & 0x80) != 0; // 1 : global color table flag

				// The low three bits give the color count as a power of two: bits 3 give 2 << 3 =
				// 16 colors.
				globalColorTableSize = 2 << (packed & 7);// 2 : global color table size

				backgroundIndex = readByte(); // background color

				readByte(); // pixel aspect ratio

				if (hasGlobalColorTable && !hasError()) {
					globalColorTable = readColorTable(globalColorTableSize);// read gct
					// The index is an unsigned byte and the table always has 256 entries, so this
					// lookup stays in bounds.
					if (!hasError()) backgroundColor = globalColorTable[backgroundIndex];
				}
			}

			// readContents runs only after a clean header. The final onDecode with -1 marks the
			// end of decoding, with true for success.
			if (!hasError()) {
				readContents();// if (frameCount < 0) 表 示 格 式 错 误

				if (frameCount < 0) {
					status = 1 /* STATUS_FORMAT_ERROR */;
					listener.onDecode(false, -1);
				} else {
					// Leaving status 0 also switches nextFrame from stopping at the newest frame
					// to looping.
					status = -1; // STATUS_FINISH 表 示 完 成
					listener.onDecode(true, -1);
				}
			} else {
				listener.onDecode(false, -1);
			}

			try {
				inputStream.close();
			} catch (Exception e) {

				e.printStackTrace();
			}
		} else {
			status = 2 /* STATUS_OPEN_ERROR 表 示 打 开 错 误 */;
			listener.onDecode(false, -1);
		}
		return status;
	}

	/**
	 * Every read loop tests this, so the first failure stops parsing.
	 */
	private boolean hasError() {
		return status != 0;
	}

	/**
	 * Reads next 8-bit value from stream
	 */

	private int readByte() {
		// At end of stream read returns -1, which passes through unchanged; only an exception sets
		// a format error.
		int currbyte = 0;

		try {
			currbyte = inputStream.read();
		} catch (Exception e) {
			status = 1 /* STATUS_FORMAT_ERROR 表 示 格 式 错 误 */;
		}

		return currbyte;
	}

	/**
	 * Reads next data block
	 * 
	 */
	private int readBlock() {
		blockSize = readByte();
		int cur = 0;

		// A size byte of 0 ends a block sequence, and -1 at end of stream is not positive either,
		// so both return 0 without reading.
		if (blockSize > 0) {
			try {
				int count = 0;

				// read may deliver fewer bytes than asked, so this loops until the block is full
				// or the stream ends; a short block is a format error.
				while (cur < blockSize) {
					count = inputStream.read(block, cur, blockSize - cur);
					if (count == -1) {
						break;
					}

					cur += count;
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}

			if (cur < blockSize) {
				status = 1 /* STATUS_FORMAT_ERROR 表 示 格 式 错 误 */;
			}
		}

		return cur;
	}

	/**
	 * Reads color table as 256 RGB integer values
	 * 
	 * @param ncolors
	 *            int number of colors to read
	 * @return int array containing 256 colors (packed ARGB with full alpha)
	 */
	private int[] readColorTable(int ncolors) {
		// Three bytes per color: 16 colors need 48 bytes, and fewer read bytes set a format error
		// and return null.
		int nbytes = 3 * ncolors;
		int[] tab = null;
		byte[] c = new byte[nbytes];
		int n = 0;

		try {
			n = inputStream.read(c);
		} catch (Exception e) {

			e.printStackTrace();
		}

		if (n < nbytes) {
			status = 1 /* STATUS_FORMAT_ERROR 表 示 格 式 错 误 */;
		} else {
			tab = new int[256]; // max size to avoid bounds checks
			int i = 0;
			int j = 0;

			while (i < ncolors) {
				int r = c[j++] & 0xff;
				int g = c[j++] & 0xff;
				int b = c[j++] & 0xff;
				// Packs each RGB triple with full alpha, so bytes 0x12, 0x34, 0x56 become
				// 0xFF123456.
				tab[i++] = 0xff000000 | (r << 16) | (g << 8) | b;
			}
		}

		return tab;
	}

	/**
	 * Main file parser. Reads GIF content blocks.
	 */
	private void readContents() {
		boolean done = false;// read GIF file content blocks

		// Runs until the trailer byte or the first error. Each case consumes one whole block, so
		// the next byte read is again a block introducer.
		while (!done && !hasError()) {
			int code = readByte();

			switch (code) {
			case 0x2C: // image separator
				readImage();
				break;

			case 0x21: // extension
				code = readByte();

				switch (code) {
				case 0xf9: // graphics control extension
					readGraphicControlExt();
					break;

				case 0xff: // application extension
					readBlock();
					String app = "";

					// The first sub-block of an application extension holds an 11-character
					// identifier; in both branches the remaining sub-blocks are read up to the
					// zero-length one.
					for (int i = 0; i < 11; i++) {
						app += (char) block[i];
					}

					if (app.equals("NETSCAPE2.0")) {
						skipAppExtension();
					} else {
						skipBlocks(); // don't care
					}
					break;

				default: // uninteresting extension
					skipBlocks();
				}
				break;

			case 0x3b: // terminator
				done = true;
				break;

			case 0x00: // bad byte, but keep going
				break;
			default:
				status = 1 /* STATUS_FORMAT_ERROR 表 示 格 式 错 误 */;
			}
		}
	}

	private void skipAppExtension() {
		do {
			readBlock();
		} while (blockSize > 0 && !hasError());
	}

	/**
	 * Little-endian: bytes 0x40 then 0x01 give 0x40 | 0x100 = 320.
	 */
	private int readShort() {
		// read 16-bit value, LSB first
		return readByte() | (readByte() << 8);
	}

	/**
	 * Skips variable length blocks up to and including next zero length block.
	 */
	private void skipBlocks() {
		do {
			readBlock();
		} while ((blockSize > 0) && !hasError());
	}

	/**
	 * Reads next frame image
	 */
	private void readImage() {
		// The frame rectangle is placed within the logical screen read in the header.
		frameX = readShort(); // (sub)image position & size
		frameY = readShort();
		frameWidth = readShort();
		frameHeight = readShort();

		int packed = readByte();

		hasLocalColorTable = (packed & 0x80) != 0; // 1 - local color table flag
		interlace = (packed & 0x40) != 0; // 2 - interlace flag

		localColorTableSize = 2 << (packed & 7);// 4-6 - local color table size

		if (hasLocalColorTable) {
			localColorTable = readColorTable(localColorTableSize);// read local table
			activeColorTable = localColorTable;
		} else {
			activeColorTable = globalColorTable;

			// With no local table, a background index equal to the transparent index makes the
			// background 0, so a later disposal of 2 clears to transparent.
			if (backgroundIndex == transparentIndex) {
				backgroundColor = 0;
			}
		}

		int save = 0;

		// The transparent entry is zeroed so its pixels map to 0 and are skipped during the copy,
		// keeping the pixel beneath; save keeps the original so it can be put back.
		if (hasTransparency && activeColorTable != null) {
			save = activeColorTable[transparentIndex];
			activeColorTable[transparentIndex] = 0;
		}

		if (activeColorTable == null) {
			status = 1 /* STATUS_FORMAT_ERROR */;
		}

		if (hasError()) {
			return;
		}

		int npix = frameWidth * frameHeight;

		// Grows only when a larger frame needs it, so smaller frames reuse the old array.
		if ((pixels == null) || (pixels.length < npix)) {
			pixels = new byte[npix]; // allocate new pixel array
		}

		if (prefixTable == null) {
			prefixTable = new short[MaxItemNumber];
		}

		if (suffixTable == null) {
			suffixTable = new byte[MaxItemNumber];
		}

		if (pixelStack == null) {
			pixelStack = new byte[MaxItemNumber + 1];
		}

		// --- start decoding frame

		int dataSize = readByte();
		// For dataSize 8: clear code 256, end code 257, first free slot 258, codeLength 9,
		// codeMask 511.
		int clearBitLength = 1 << dataSize;
		int endCode = (clearBitLength + 1);
		int availableItemIndex = clearBitLength + 2;
		int previousCode = -1;
		int codeLength = dataSize + 1;
		int codeMask = (1 << codeLength) - 1;
		int code = 0;

		// initialize string table
		for (int i = 0; i < clearBitLength; i++) {
			// Root codes stand for their own byte and need no prefix.
			prefixTable[i] = 0; // root entries have no prefix
			suffixTable[i] = (byte) i;
		}

		int sourceBlockSize = 0;
		int bits = 0;
		int first = 0;
		int top = 0;
		int currentPixelIndex = 0;
		int sourceCursor = 0;
		// decode GIF pixel stream
		int datum = 0;

		// Each pass emits one pixel. When the stack is empty it first pulls bytes into datum until
		// a whole code is available, then expands that code onto the stack.
		while (currentPixelIndex < npix) {
			// if pixel stack is empty, try to fill it
			if (top == 0) {
				if (bits < codeLength) {

					// get the next byte
					if (sourceBlockSize == 0) {

						sourceBlockSize = readBlock();

						// An empty or missing sub-block ends the data early; the pixels still
						// missing are zeroed below.
						if (sourceBlockSize <= 0) {
							break;
						}

						sourceCursor = 0;
					}

					// New bytes go above the bits already held, because codes are packed from the
					// least significant bit; with 9-bit codes, two bytes yield one code plus 7
					// spare bits.
					datum += (block[sourceCursor] & 0xff) << bits;
					bits += 8;
					sourceCursor++;
					sourceBlockSize--;
					continue;
				}

				// get the next code
				code = (datum & codeMask);
				// The code is taken from the low bits, then those bits are dropped from datum.
				datum >>= codeLength;
				bits -= codeLength;

				// if error in pixel stream
				if ((code > availableItemIndex) || (code == endCode)) {
					// A code past the next free slot cannot be expanded, and the end code closes
					// the data, so either one stops this frame.
					break;
				}

				// clear code
				if (code == clearBitLength) {
					// A clear code restores the starting width and table size, and drops the
					// previous string.
					codeLength = dataSize + 1;
					codeMask = (1 << codeLength) - 1;
					availableItemIndex = clearBitLength + 2;
					previousCode = -1;// 上一个编码无效
					continue;
				}

				// top-level
				if (previousCode == -1) {
					// The first code after a clear is a single root color with no string to
					// extend.
					pixelStack[top++] = suffixTable[code];
					previousCode = code;
					first = code;
					continue;
				}

				// Keeps the code as read, because code is overwritten while walking the prefix
				// chain; it becomes previousCode for the next string.
				code2 = code;

				// A code equal to the next free slot means the previous string plus its own first
				// byte, so that byte is pushed first and expansion continues from previousCode.
				if (code == availableItemIndex) {// the code is not in the table
					pixelStack[top++] = (byte) first;
					code = previousCode;
				}

				// Following prefix links pushes suffix bytes, so the string lands reversed on the
				// stack and pops out in order.
				while (code > clearBitLength) {
					pixelStack[top++] = suffixTable[code];
					code = prefixTable[code];
				}

				first = suffixTable[code] & 0xff;

				// add a new string to the table, but only if it is
				// not full
				if (availableItemIndex >= MaxItemNumber) {
					break;
				}

				// The new table entry is the previous string extended by the first byte of the
				// current one.
				pixelStack[top++] = (byte) first;
				prefixTable[availableItemIndex] = (short) previousCode;
				suffixTable[availableItemIndex] = (byte) first;
				availableItemIndex++;

				// Increase code size if necessary
				if (((availableItemIndex & codeMask) == 0) && (availableItemIndex < MaxItemNumber)) {
					codeLength++;
					codeMask += availableItemIndex;
				}

				previousCode = code2;
			}

			// Pops one pixel per outer pass.
			top--;
			pixels[currentPixelIndex++] = pixelStack[top];
		}

		// clear missing pixels
		for (int i = currentPixelIndex; i < npix; i++) {
			pixels[i] = 0; // clear missing pixels
		}

		// Consumes any sub-blocks left up to the zero-length terminator, so the next read is the
		// following block introducer.
		skipBlocks();

		if (hasError()) {
			return;
		}

		frameCount++;
		// create Bitmap image for frame
		int[] colorTable = null;

		// An allocation failure returns without adding a frame.
		try {
			currentImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
		} catch (Exception e) {
			Log.e("gif", "out of memory");
			return;
		} catch (Error e) {
			Log.e("gif", "out of memory");
			return;
		}
		// Holds the whole logical-screen canvas as ARGB ints, width times height.
		colorTable = new int[width * height];

		// per GIF89a spec

		if (lastDisposalMethod > 0) {
			// Disposal method 1 keeps the previous composite as the base, 2 clears the previous
			// frame's area, and 3 restores the frame before the previous one.
			if (lastDisposalMethod == 3) {
				// Decoding the fourth frame gives frameCount 4 and frame 2, which uses stored
				// index 1, the second frame; when frame is 1 or less the base is empty.
				int frame = frameCount - 2;

				if (frame > 0) {
					// stored frames are scaled to the display density; back to the GIF's size
					previousImage = Bitmap.createScaledBitmap(getFrameBitmap(frame - 1), width, height, true);
				} else {
					previousImage = null;
				}
			}

			if (previousImage != null) {
				previousImage.getPixels(colorTable, 0, width, 0, 0, width, height);

				if (lastDisposalMethod == 2) {
					// Clears to 0 when the current frame has transparency, and otherwise to the
					// previous frame's background color.
					int cl = 0;
					if (!hasTransparency) {
						cl = lastBackgroundColor;
					}

					for (int i = 0; i < lastHeight; i++) {
						// gather lines
						int n1 = (lastY + i) * width + lastX;
						int n2 = n1 + lastWidth;

						for (int k = n1; k < n2; k++) {
							colorTable[k] = cl; // fill in background
							// color
						}
					}
				}
			}
		}
		// copy each source line to the appropriate place in the destination

		int pass = 1;
		// Interlaced rows arrive as every 8th row from 0, then from 4, every 4th from 2, and every
		// 2nd from 1. For a height of 10 the rows come in the order 0, 8, 4, 2, 6, 1, 3, 5, 7, 9.
		int inc = 8;
		int iline = 0;
		for (int i = 0; i < frameHeight; i++) {
			int line = i;

			if (interlace) { // interlace scheme, if needed
				if (iline >= frameHeight) {
					pass++;
					switch (pass) {
					case 2:
						iline = 4;
						break;
					case 3:
						iline = 2;
						inc = 4;
						break;
					case 4:
						iline = 1;
						inc = 2;
						break;
					}
				}

				line = iline;
				iline += inc;
			}

			line += frameY;

			// Rows below the logical screen are dropped.
			if (line < height) {
				int lineStart = line * width;
				int targetPixelIndex = lineStart + frameX;
				// lineWidth is an end index clamped to the end of the row: with width 100, frameX
				// 90 and frameWidth 20, only 10 pixels are copied.
				int lineWidth = frameWidth + targetPixelIndex;
				if (width + lineStart < lineWidth) {
					lineWidth = width + lineStart;
				}

				// Row i of the decoded frame, in the order the rows were stored.
				int iColor = i * frameWidth;

				while (targetPixelIndex < lineWidth) {
					int color = pixels[iColor++] & 0xff;
					color = activeColorTable[color];

					// Zero, which is the transparent entry, leaves the base pixel in place.
					if (color != 0) {
						colorTable[targetPixelIndex] = color;
					}

					targetPixelIndex++;
				}
			}

		}

		try {
			currentImage = Bitmap.createBitmap(colorTable, width, height, Bitmap.Config.ARGB_4444);
		} catch (Exception e) {
			Log.e("gif", "out of memory");
		} catch (Error e) {
			Log.e("gif", "out of memory");
		}

		// The listener is cast to View to read the display density, so it must be a View. Stored
		// frames are scaled: a density of 1.5 turns 100×80 into 150×120.
		DisplayMetrics dm = ((View) listener).getResources().getDisplayMetrics();

		final Matrix matrix = new Matrix();
		matrix.postScale(dm.density, dm.density);

		Bitmap gifImage = null;
		try {
			gifImage = Bitmap.createBitmap(currentImage, 0, 0, currentImage.getWidth(), currentImage.getHeight(), matrix, true);
		} catch (Exception e) {
			Log.e("gif", "out of memory");
			return;
		} catch (Error e) {
			Log.e("gif", "out of memory");
			return;
		}

		// The first frame also becomes the nextFrame cursor.
		if (firstFrame == null) {
			firstFrame = new GifFrame(gifImage, delay);
			currentFrame = firstFrame;
		} else {
			GifFrame f = firstFrame;

			while (f.next != null) {
				f = f.next;
			}

			f.next = new GifFrame(gifImage, delay);
		}

		// restore the transparent color entry
		if (hasTransparency) {
			activeColorTable[transparentIndex] = save;
		}

		// Records this frame's disposal method, area and background so the next readImage can
		// composite over previousImage, which stays unscaled.
		lastDisposalMethod = disposalMethod;
		lastX = frameX;
		lastY = frameY;
		lastWidth = frameWidth;
		lastHeight = frameHeight;
		previousImage = currentImage;
		lastBackgroundColor = backgroundColor;
		// Resets the control-extension fields so the next frame does not inherit them.
		dispose();
		noticeLoaded();
	}

	/**
	 * Reads Graphics Control Extension values
	 */
	private void readGraphicControlExt() {
		// Reads the fixed 4-byte control-extension body and its terminator.
		readByte(); // block size

		int packed = readByte(); // packed fields

		// Bits 2 to 4 hold the disposal method: packed 0x09 gives 0x08 >> 2 = 2, and bit 0 set
		// means transparency.
		disposalMethod = (packed & 0x1c) >> 2; // disposal method

		if (disposalMethod == 0) {
			disposalMethod = 1; // elect to keep old image if discretionary
		}

		hasTransparency = (packed & 1) != 0;
		// The stored delay is in hundredths of a second, so 5 becomes 50 ms.
		delay = readShort() * 10; // delay in milliseconds
		transparentIndex = readByte(); // transparent color index
		readByte(); // block terminator
	}

	/**
	 * Also drops the local table, so a frame without one falls back to the global table.
	 */
	private void dispose() {
		// reset per-frame state for the next frame
		disposalMethod = 0;
		hasTransparency = false;
		delay = 0;
		localColorTable = null;
	}

	/**
	 * Reports the running frame count after each frame is appended.
	 */
	private void noticeLoaded() {
		listener.onDecode(true, frameCount);
	}

	/**
	 * The LZW table limit that matches 12-bit codes.
	 */
	private static final int MaxItemNumber = 4096;
	private int code2;

	/**
	 * Recycles every frame bitmap, empties the list and closes the stream; frames returned earlier
	 * lose their images.
	 */
	public final void release() {
		GifFrame gifFrame = firstFrame;

		while (gifFrame != null) {
			if (!gifFrame.image.isRecycled()) {
				gifFrame.image.recycle();
			}

			gifFrame.image = null;
			// Advances firstFrame itself, so the list is empty afterwards.
			firstFrame = firstFrame.next;
			gifFrame = firstFrame;
		}

		if (inputStream != null) {
			try {
				inputStream.close();
			} catch (Exception ex) {
			}

			inputStream = null;
		}

		data = null;
	}

	public final int getFrameCount() {
		return frameCount;
	}

	/**
	 * Gets the first (or only) image read.
	 * 
	 * @return Bitmap containing first frame, or null if none.
	 */
	public final Bitmap getFirstFrame() {
		return getFrameBitmap(0);
	}

	/**
	 * The first call returns the head, which is null if no frame is decoded yet.
	 */
	public final GifFrame nextFrame() {
		if (!started) {
			started = true;
			return firstFrame;
		}

		// While status is 0 and decoding is in progress, the cursor stops at the newest frame;
		// once status changes it loops back to the first.
		if (status == 0) {
			if (currentFrame.next != null) {
				currentFrame = currentFrame.next;
			}
		} else {
			currentFrame = currentFrame.next;

			if (currentFrame == null) {
				currentFrame = firstFrame;
			}
		}

		return currentFrame;
	}

	/**
	 * A preset stream takes priority; otherwise the byte array is wrapped in a stream and its
	 * reference dropped.
	 */
	@Override
	public final void run() {
		if (inputStream != null) {
			decodeStream();
		} else if (data != null) {
			inputStream = new ByteArrayInputStream(data);
			data = null;
			decodeStream();
		}
	}
}
