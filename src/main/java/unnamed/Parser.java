package unnamed;
import main.Board;

public final class Parser extends BaseItem implements ItemSource{
	
	private static int[] constants10;
	
	public static Parser parse(String encodedString14, int valueI, Context context) {
		Parser node;

		Reader.next();
		Lexer.advance();
		Reader.next();
		offset = constants10[10];
		node = new Parser();
		
		// Available width: board width minus the margin and, when shown, the region's width
		node.width = Board.width - constants10[11] - (Board.region.visible ? Board.region.width : constants10[2]);

		if (node.width > constants10[12]) {
			node.width = constants10[12];
		}
		if (encodedString14.length() < constants10[10]) {
			node.width = constants10[13];
		}
		// Checked last, so this width overrides both the cap and the short-string width above.
		if (Board.width == constants10[14]) {
			node.width = constants10[14];
		}
		String[] parts;
		// Wraps the text to the node width minus an inset; the resulting line count drives the
		// length below.
		Tokens.emit(parts = Text.font.split(encodedString14, node.width - constants10[10]));
		node.items = parts;

		node.position = valueI;
		node.context = context;
		Lexer.node = node;
		node.length = constants10[15] - node.count + parts.length * constants10[8] + constants10[10];
		// Clamp so the node's length stays within the board's maximum size minus a margin.
		if (node.length > Board.maxSize - constants10[16]) {
			node.length = Board.maxSize - constants10[16];
		}

		BaseItem.nodes.addElement(node);
		// ready is always reassigned here, changing only when the context is of this kind.
		ready = constants10[2] != 0;
		if (context != null && context.kind == constants10[4]) {
			ready = constants10[3] != 0;
			Output.builder.append("", constants10[3]);
		}
		detail = savedDetail = Details.create();
		return node;
	}
}
