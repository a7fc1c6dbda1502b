#!/bin/sh
# Maven puts no AAR on a class path. This unpacks the classes of the AARs that the build copied to
# target/aars into target/classes, and compiles there the R classes that androidx reads at run
# time, from each AAR's R.txt: every resource id gets a unique non-zero id in the application range
# (one id per type and name, the same in every package); styleable arrays and indexes stay as
# written.
# Usage: unpack-aars.sh TARGET_DIR
set -e
target=$1
work=$target/aar-work
rm -rf "$work"
mkdir -p "$work/src" "$target/classes"
for aar in "$target"/aars/*.aar; do
    dir=$work/$(basename "$aar" .aar)
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    if [ -f "$dir/classes.jar" ]; then
        (cd "$target/classes" && jar xf "$dir/classes.jar")
    fi
    if [ -s "$dir/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        sed "s/^/$pkg /" "$dir/R.txt" >> "$work/symbols.txt"
    fi
done
[ -f "$work/symbols.txt" ] || exit 0
awk -v src="$work/src" '
{
    pkg = $1; kind = $2; type = $3; name = $4
    value = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ [^ ]+ /, "", value)
    if (type != "styleable") {
        if (!(type in typeIds)) typeIds[type] = ++typeCount
        if (!((type, name) in ids)) ids[type, name] = sprintf("0x7f%02x%04x", typeIds[type], ++entries[type])
        value = ids[type, name]
    }
    if (!((pkg, type, name) in seen)) {
        seen[pkg, type, name] = 1
        fields[pkg, type] = fields[pkg, type] "        public static " kind " " name " = " value ";\n"
        if (!((pkg, type) in hasType)) { hasType[pkg, type] = 1; types[pkg] = types[pkg] " " type }
    }
}
END {
    for (key in types) {
        dir = key; gsub(/\./, "/", dir); dir = src "/" dir
        system("mkdir -p \"" dir "\"")
        file = dir "/R.java"
        print "package " key ";\n\npublic final class R {" > file
        n = split(types[key], list, " ")
        for (i = 1; i <= n; i++) {
            print "    public static final class " list[i] " {\n" fields[key, list[i]] "    }" > file
        }
        print "}" > file
        close(file)
    }
}' "$work/symbols.txt"
javac -nowarn -d "$target/classes" $(find "$work/src" -name R.java)
