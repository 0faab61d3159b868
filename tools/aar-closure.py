#!/usr/bin/env python3
"""Compute the flat, typed dependency closure of Android (AAR) roots for Maven.

Why: androidx / material POMs name AAR dependencies without <type>aar</type>
(Maven then looks for a .jar that does not exist) and pin siblings with exact
ranges like [1.7.6] that Maven cannot reconcile. So the pom lists the whole
closure itself, each entry with its real type and an exclusion of *:*.

Usage: tools/aar-closure.py tools/android-deps.txt [pom.xml]
  With pom.xml: replaces the lines from "BEGIN GENERATED" to "END GENERATED" in it;
  without: prints the <dependency> block.
  deps.txt: one "group:artifact:version" per line (roots and pins; '#' comments);
  "!group:artifact" drops that artifact wherever it appears;
  "group:artifact:version test" is a test-only root: what only it brings gets <scope>test</scope>.
  "group:artifact:version nodeps" is taken without its own dependencies.
  A pin wins over any version found in the graph (like dependencyManagement);
  otherwise the highest version requested anywhere wins (Gradle's rule).
Fetches missing POMs with 'mvn dependency:resolve' on a temporary pom (Maven
Central only). Output: <dependency> elements in dependency order (leaves first),
which is also the resource overlay order used by tools/aapt-link.sh.
"""
import os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

M2 = os.path.expanduser(os.environ.get("M2_REPO", "~/.m2/repository"))
NS = {"m": "http://maven.apache.org/POM/4.0.0"}
SKIP_SCOPES = {"test", "provided", "system", "import"}


def vkey(v):
    parts = re.split(r"[.\-]", v)
    key = []
    for p in parts:
        if p.isdigit():
            key.append((2, int(p), ""))
        elif re.match(r"(alpha|beta|rc|m|dev)", p, re.I):
            key.append((0, 0, p))  # pre-release sorts below release
        else:
            key.append((1, 0, p))
    return key


def pom_path(g, a, v):
    return os.path.join(M2, g.replace(".", "/"), a, v, f"{a}-{v}.pom")


def fetch_poms(gavs):
    missing = [x for x in gavs if not os.path.exists(pom_path(*x))]
    if not missing:
        return
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
        f"<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
        f"</exclusion></exclusions></dependency>" for g, a, v in missing)
    pom = ("<project xmlns='http://maven.apache.org/POM/4.0.0'><modelVersion>4.0.0</modelVersion>"
           "<groupId>tmp</groupId><artifactId>tmp</artifactId><version>1</version>"
           f"<packaging>pom</packaging><dependencies>{deps}</dependencies></project>")
    with tempfile.TemporaryDirectory() as d:
        with open(os.path.join(d, "pom.xml"), "w") as f:
            f.write(pom)
        r = subprocess.run(["mvn", "-q", "-B", "dependency:resolve"], cwd=d,
                           stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
        if r.returncode != 0:
            sys.stderr.write(r.stdout[-3000:])
            sys.exit("mvn could not fetch some POMs (version not served?)")
    for g, a, v in missing:  # a batch can skip some (e.g. a POM also reached as a parent); get them one by one
        if not os.path.exists(pom_path(g, a, v)):
            subprocess.run(["mvn", "-q", "-B", "dependency:get", f"-Dartifact={g}:{a}:{v}:pom", "-Dtransitive=false"],
                           stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
            if not os.path.exists(pom_path(g, a, v)):
                sys.exit(f"could not fetch the POM of {g}:{a}:{v} (version not served?)")


def text(el, tag):
    x = el.find(f"m:{tag}", NS)
    return x.text.strip() if x is not None and x.text else None


def read_pom(g, a, v):
    root = ET.parse(pom_path(g, a, v)).getroot()
    packaging = text(root, "packaging") or "jar"
    props = {"project.version": v, "version": v}
    pr = root.find("m:properties", NS)
    if pr is not None:
        for p in pr:
            props[p.tag.split("}")[1]] = (p.text or "").strip()
    managed = {}
    dm = root.find("m:dependencyManagement/m:dependencies", NS)
    if dm is not None:
        for d in dm.findall("m:dependency", NS):
            managed[(text(d, "groupId"), text(d, "artifactId"))] = text(d, "version")
    deps = []
    ds = root.find("m:dependencies", NS)
    if ds is not None:
        for d in ds.findall("m:dependency", NS):
            if (text(d, "scope") or "compile") in SKIP_SCOPES or text(d, "optional") == "true":
                continue
            dg, da = text(d, "groupId"), text(d, "artifactId")
            dv = text(d, "version") or managed.get((dg, da))
            if dv:
                dv = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), dv)
                dv = dv.strip("[]()").split(",")[0]  # [1.7.6] -> 1.7.6
            deps.append((dg, da, dv))
    return ("aar" if packaging == "aar" else "jar"), deps


def main():
    pins, roots, excluded, test_roots, nodeps = {}, [], set(), set(), set()
    for line in open(sys.argv[1]):
        line = line.split("#")[0].strip()
        if line.startswith("!"):  # "!group:artifact" = drop it from the graph
            excluded.add(tuple(line[1:].split(":")[:2]))
        elif line:
            words = line.split()
            g, a, v = words[0].split(":")
            pins[(g, a)] = v
            roots.append((g, a))
            if words[1:] == ["test"]:
                test_roots.add((g, a))
            if words[1:] == ["nodeps"]:
                nodeps.add((g, a))
    chosen = dict(pins)  # (g,a) -> version
    edges = {}
    todo = list(roots)
    while todo:
        batch = [(g, a, chosen[(g, a)]) for g, a in todo]
        fetch_poms(batch)
        nxt = []
        for g, a, v in batch:
            typ, deps = read_pom(g, a, v)
            if (g, a) in nodeps:
                deps = []
            edges[(g, a, v)] = (typ, deps)
            for dg, da, dv in deps:
                if (dg, da) in excluded:
                    continue
                if (dg, da) in pins:
                    pass
                elif dv is None:
                    sys.stderr.write(f"warning: no version for {dg}:{da} (from {g}:{a}); pin it\n")
                    continue
                elif (dg, da) not in chosen or vkey(dv) > vkey(chosen[(dg, da)]):
                    chosen[(dg, da)] = dv
                    nxt.append((dg, da))
                    continue
                if (dg, da, chosen[(dg, da)]) not in edges and (dg, da) not in nxt:
                    nxt.append((dg, da))
        todo = [x for x in dict.fromkeys(nxt) if (x[0], x[1], chosen[x]) not in edges]
    # keep only the nodes at their chosen version; order leaves first (DFS post-order)
    order, seen = [], set()

    def visit(ga):
        if ga in seen:
            return
        seen.add(ga)
        for dg, da, _ in edges[(ga[0], ga[1], chosen[ga])][1]:
            if (dg, da) in chosen and (dg, da) not in excluded:
                visit((dg, da))
        order.append(ga)

    for ga in sorted(chosen):
        visit(ga)
    main = set()

    def reach(ga):
        if ga in main:
            return
        main.add(ga)
        for dg, da, _ in edges[(ga[0], ga[1], chosen[ga])][1]:
            if (dg, da) in chosen and (dg, da) not in excluded:
                reach((dg, da))

    for ga in roots:
        if ga not in test_roots:
            reach(ga)
    lines = ["    <!-- BEGIN GENERATED by tools/aar-closure.py from tools/android-deps.txt: do not edit -->"]
    for g, a in order:
        v = chosen[(g, a)]
        typ = edges[(g, a, v)][0]
        t = "<type>aar</type>" if typ == "aar" else ""
        if (g, a) not in main:
            t += "<scope>test</scope>"
        lines.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}"
                     f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
    lines.append("    <!-- END GENERATED -->")
    if len(sys.argv) > 2:
        pom = open(sys.argv[2]).read().split("\n")
        b = next(i for i, l in enumerate(pom) if "BEGIN GENERATED" in l)
        e = next(i for i, l in enumerate(pom) if "END GENERATED" in l)
        open(sys.argv[2], "w").write("\n".join(pom[:b] + lines + pom[e + 1:]))
    else:
        print("\n".join(lines))
    sys.stderr.write(f"{len(order)} artifacts, {sum(1 for g,a in order if edges[(g,a,chosen[(g,a)])][0]=='aar')} AARs\n")


if __name__ == "__main__":
    main()
